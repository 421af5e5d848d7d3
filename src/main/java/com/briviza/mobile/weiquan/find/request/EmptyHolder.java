/*
 * An empty class with no fields or methods of its own.
 */
package com.briviza.mobile.weiquan.find.request;

public class EmptyHolder {
}
