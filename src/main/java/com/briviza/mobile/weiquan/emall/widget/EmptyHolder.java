/*
 * Declares a package-private class with no fields or methods.
 */
package com.briviza.mobile.weiquan.emall.widget;

class EmptyHolder {
}
