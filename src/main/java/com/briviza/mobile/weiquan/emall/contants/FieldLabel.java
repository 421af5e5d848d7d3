/*
 * Marks a field with a string label retained at runtime for reflective lookup; the value defaults
 * to empty.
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
public @interface FieldLabel {
	String value() default "";
}
