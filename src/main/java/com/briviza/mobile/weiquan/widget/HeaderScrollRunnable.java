/*
 * Animates a pull-to-refresh header from one scroll position to another over about 190 ms, using
 * an accelerate-decelerate curve. Each run on the given Handler sets the header scroll on
 * PullToRefreshBase and reposts itself every 16 ms. It stops when the target is reached or when
 * stop removes its pending callbacks.
 */
package com.briviza.mobile.weiquan.widget;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {
    final PullToRefreshBase pullToRefresh;

    private final Handler handler;
    private final int end;
    private final int start;
    private final Interpolator interpolator;

    private boolean running;
    private long startTime;
    private int currentScroll;

    public HeaderScrollRunnable(PullToRefreshBase pullToRefresh, Handler handler, int fromYScroll, int toYScroll) {
        this.pullToRefresh = pullToRefresh;
        this.running = true;
        this.startTime = -1;
        this.currentScroll = -1;

        this.handler = handler;
        this.start = fromYScroll;
        this.end = toYScroll;

        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    public void run() {
        // The first run only records the start time; movement begins on the next frame.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            long oneSecond = 1000L;
            // Elapsed time is scaled to 0..1000 over 190 ms. For example, 95 ms gives 500, so with
            // start 0 and end -100 the interpolation of 0.5 gives deltaY 50 and a scroll of -50.
            long normalizedTime = (oneSecond * (System.currentTimeMillis() - this.startTime)) / 190L;

            normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0L);
            int deltaY = Math.round((this.start - this.end) * this.interpolator.getInterpolation((float) normalizedTime / oneSecond));
            this.currentScroll = this.start - deltaY;
            this.pullToRefresh.setHeaderScroll(this.currentScroll);
        }

        // At 1000 the interpolation is 1, so currentScroll equals end and reposting stops.
        if ((this.running) && (this.end != this.currentScroll))
            this.handler.postDelayed(this, 16L);
    }
}
