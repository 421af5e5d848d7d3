/*
 * Holds the outline colour that Guide strokes around the anchor; the default is opaque white.
 */
package com.briviza.mobile.weiquan.widget.guide;

/**
 * Colour of the outline drawn around the anchor view. Setters return this for chaining.
 */
public class HighlightOptions {
    int color = 0xffffffff;

    public HighlightOptions setColor(int color) {
        this.color = color;
        return this;
    }
}
