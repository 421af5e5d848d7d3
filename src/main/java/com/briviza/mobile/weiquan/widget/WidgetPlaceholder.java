/*
 * An empty package-private class that declares no fields or methods.
 */
package com.briviza.mobile.weiquan.widget;

class WidgetPlaceholder {
}
