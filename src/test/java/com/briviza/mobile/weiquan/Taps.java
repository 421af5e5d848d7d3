/*
 * Actions tests perform on screens. It finds a row or TextView by its exact trimmed text, clicks
 * the nearest ancestor with a click listener, scrolls a list in half-height steps to either end,
 * drags a view down, and sets a stored user as the app's user. Lookups rely on the same rule as
 * Screens.texts, so hidden views never match.
 */
package com.briviza.mobile.weiquan;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.User;
import com.google.gson.Gson;

import org.robolectric.Shadows;

import server.Store;

/** Test helper: finding what to tap on a screen, tapping and pulling it, and logging a seeded user in. */
public final class Taps {
    private Taps() {
    }

    /** The laid-out row of the list's adapter that shows the text; null when none does. */
    public static View row(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is freshly built and laid out 480 px wide, like Screens.rows. The returned
            // view is not a child of the list, so clicks on it run its own listeners but never the
            // list's item click.
            View row = list.getAdapter().getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            if (Screens.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The shown TextView under the view whose text is the text; null when none is. */
    public static TextView text(View view, String text) {
        // A hidden view hides its whole subtree, matching what Screens.texts reports.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match after trimming; a TextView that only contains the text is not a
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first matching TextView in layout order is
                // returned.
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest view holding it that listens for clicks. */
    public static void click(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(root));
        }
        // Climbs from the TextView through its parents to the first view with a click listener,
        // the way a tap would reach a clickable row or button around a label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // performClick calls the listener directly; no touch events are sent.
        view.performClick();
    }

    /** Scrolls the list to its last row and lets it come to rest there (what asks a paged list for more). */
    public static void scrollToEnd(AbsListView list) {
        // a finger's fling, half a screen at a time
        for (int i = 0; i < 100 && list.getLastVisiblePosition() != list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // After 100 half-height steps the list must show its last row, or the test fails with the
        // position it reached.
        if (list.getLastVisiblePosition() != list.getCount() - 1) {
            throw new AssertionError("list did not reach its end: last " + list.getLastVisiblePosition() + " of " + list.getCount());
        }
        // scrollListBy reports no scroll-state change, so the idle state is handed by hand to the
        // listener taken from the list's shadow.
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls the list back to its first row. */
    public static void scrollToTop(AbsListView list) {
        // Stops once position 0 is first and its top is not above the list, or after 50
        // half-height steps.
        for (int i = 0; i < 50 && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0); i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
    }

    /** Drags the view down from its top by 300 px and lets go (a pull to refresh). */
    public static void pull(View view) {
        long t = System.currentTimeMillis();
        // Every event shares downTime and eventTime t, and x stays at 100; the drag starts at y
        // 10.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves in 30 px steps, from y 40 to 310, then the up at 310, 300 px below the down
        // point.
        for (int y = 40; y <= 310; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    /** Logs the seeded user in, as the login screen leaves it. */
    public static User login(Store store, String userId) {
        // Gson maps the store's user JSON onto User. No login request is sent; only the in-app
        // user is set.
        User user = new Gson().fromJson(store.userById(userId), User.class);
        AppContext.getInstance().setUser(user);
        return user;
    }
}
