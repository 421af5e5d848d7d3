/*
 * Declares an empty class, visible only in this package, with no members.
 */
package com.briviza.mobile.weiquan.emall.data;

class EmptyMarker { }
