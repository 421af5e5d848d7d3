/*
 * Holds the overlay fill colour and highlight shape for a Guide; show reads only the colour.
 */
package com.briviza.mobile.weiquan.widget.guide;

/**
 * Overlay colour and highlight shape of a guide. Setters return this for chaining.
 */
public class BackgroundOptions {
    ShapeType shapeType = ShapeType.Rectangle;
    /**
     * The default is partly transparent; the top byte is the alpha.
     */
    int color = 0xb0000000;

    public BackgroundOptions setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public BackgroundOptions setColor(int color) {
        this.color = color;
        return this;
    }
}
