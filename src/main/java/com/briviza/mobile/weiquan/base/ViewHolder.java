/*
 * Empty base type bounding ModelAdapter's holder parameter; ModelAdapter keeps one instance in
 * each row view's tag.
 */
package com.briviza.mobile.weiquan.base;

public abstract class ViewHolder {

}
