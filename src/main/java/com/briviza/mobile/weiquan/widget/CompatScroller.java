/*
 * Runs a fling for TouchImageView through one OverScroller: fling starts the motion within the
 * given bounds, and each computeScrollOffset call then moves it on so getCurrX and getCurrY report
 * the new position.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Fling scroller for TouchImageView over OverScroller.
 */
class CompatScroller {
    private final OverScroller overScroller;

    CompatScroller(TouchImageView view, Context context) {
        this.overScroller = new OverScroller(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY) {
        overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void forceFinished(boolean finished) {
        overScroller.forceFinished(finished);
    }

    public boolean isFinished() {
        return overScroller.isFinished();
    }

    /**
     * Returns false once the fling has ended, so a loop run once per frame knows when to stop
     * reading positions.
     */
    public boolean computeScrollOffset() {
        return overScroller.computeScrollOffset();
    }

    public int getCurrX() {
        return overScroller.getCurrX();
    }

    public int getCurrY() {
        return overScroller.getCurrY();
    }
}
