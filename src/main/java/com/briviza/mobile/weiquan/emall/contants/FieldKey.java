/*
 * Field annotation kept at runtime so reflection can read its string value, which is empty when
 * not given.
 */
package com.briviza.mobile.weiquan.emall.contants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldKey {
	String value() default "";
}
