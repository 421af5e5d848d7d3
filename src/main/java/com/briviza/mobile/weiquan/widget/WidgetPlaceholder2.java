/*
 * Class with no members; it declares nothing beyond its name.
 */
package com.briviza.mobile.weiquan.widget;

class WidgetPlaceholder2 {

}
