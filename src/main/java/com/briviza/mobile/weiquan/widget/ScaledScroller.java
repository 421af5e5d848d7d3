/*
 * Scroller whose startScroll durations are multiplied by scaleFactor and truncated to int; for
 * example, 250 ms at 2.0 becomes 500 ms. The default factor of 1.0 leaves durations unchanged.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scaleFactor = 1.0d;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.scaleFactor));
    }
}
