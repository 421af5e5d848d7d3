package com.briviza.mobile.weiquan;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a finger's pull-to-refresh and a scroll that stops at the list's end. */
public final class Gestures {
    private Gestures() {
    }

    /** Drags down from the top of the pull view by 400 px and lets go. */
    public static void pull(View pullView) {
        long t = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f;
        float y = 10 + ViewConfiguration.get(pullView.getContext()).getScaledTouchSlop() + 1;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 400, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /** Scrolls the list until its last row (the footer) shows and reports the scroll as stopped to its scroll listener. */
    public static void scrollToEnd(ListView list) {
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls the list back to its first row. */
    public static void scrollToTop(ListView list) {
        for (int i = 0; i < 50 && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0); i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
    }
}
