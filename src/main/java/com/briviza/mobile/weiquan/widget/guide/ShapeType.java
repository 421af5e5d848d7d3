/*
 * Single constant, the default shape stored by BackgroundOptions.
 */
package com.briviza.mobile.weiquan.widget.guide;

/**
 * Outline of the highlight drawn around the anchor view.
 */
public enum ShapeType {
    Rectangle
}
