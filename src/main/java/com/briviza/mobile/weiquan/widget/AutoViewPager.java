/*
 * Swaps ViewPager's private scroller at construction, then pages forward on a timer:
 * startAutoScroll queues message 0 on a PagerHandler built with this pager, and stopAutoScroll
 * removes it.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll runs, wrapping to
 * the first page after the last. Its scroller is swapped for a ScaledScroller so the automatic
 * step can run slower than a swipe.
 */
public class AutoViewPager extends ViewPager {
    ScaledScroller scroller;
    double autoScrollFactor = 3.0d;
    double swipeScrollFactor = 1.0d;
    long interval = 4000L;
    private final PagerHandler handler = new PagerHandler(this);

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /**
     * ViewPager keeps its scroller and interpolator in private fields. If they cannot be reached,
     * the pager keeps its own scroller and only the speed factors are lost.
     */
    private void installScroller() {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, so it is read with get(null); the new scroller keeps the
            // pager's own easing curve.
            scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = new ScaledScroller(getContext(), null);
        }
    }

    public void startAutoScroll() {
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    void sendScrollMessage(long delay) {
        // Removing first leaves at most one pending message 0, so calling startAutoScroll twice
        // does not double the paging rate.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            // Wraps with modulo: with 3 pages, item 2 moves to (2 + 1) % 3 = 0; a single page or
            // no adapter leaves the pager where it is.
            setCurrentItem((getCurrentItem() + 1) % count, true);
        }
    }
}
