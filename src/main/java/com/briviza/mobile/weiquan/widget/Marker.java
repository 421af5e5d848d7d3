/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.briviza.mobile.weiquan.widget;

public interface Marker {}
