/*
 * Holds the tip's text, colour, padding and placement, which Guide copies onto a TextView in show.
 */
package com.briviza.mobile.weiquan.widget.guide;

import android.view.Gravity;

/**
 * The tip text and where it sits: Gravity.TOP above the anchor, Gravity.BOTTOM below it. The
 * cancelable flag is kept but has no effect: only the trigger dismisses a guide. Setters return
 * this for chaining.
 */
public class TipStyle {
    boolean cancelable = true;
    /**
     * Guide tests only for Gravity.TOP; every other value, including this default, places the tip
     * below the anchor.
     */
    int gravity = Gravity.BOTTOM;
    /**
     * Pixels, applied equally to all four sides; 0 by default.
     */
    int padding;
    int textColor = 0xffffffff;
    /**
     * Null until setText is called.
     */
    String text;

    public TipStyle setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TipStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TipStyle setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public TipStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TipStyle setText(String text) {
        this.text = text;
        return this;
    }
}
