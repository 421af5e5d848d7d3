/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.briviza.mobile.weiquan.activity;

class EmptyHolder {
}
