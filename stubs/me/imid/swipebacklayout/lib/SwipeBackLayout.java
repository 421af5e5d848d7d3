// Small replacement for the SwipeBackLayout library (me.imid.swipebacklayout.lib), written from its callers:
// a FrameLayout that takes over an activity's content; a drag that starts at the left edge slides the
// content right, and letting go past a third of the width slides it out and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private static final int EDGE_SIZE_DP = 20;
    /**
     * The library's threshold defaults to the same 0.3 but can be changed with setScrollThreshold;
     * here it is fixed.
     */
    private static final float FINISH_FRACTION = 0.3f;
    private static final long ANIMATION_MS = 200;

    private final int edgeSize;
    private final int touchSlop;
    private int edgeFlags;
    private Activity activity;
    private View content;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** EDGE_LEFT turns the left-edge drag on; 0 turns it off. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // Only EDGE_LEFT has an effect here; the library also tracks the right and bottom edges
        // (EDGE_RIGHT, EDGE_BOTTOM, EDGE_ALL).
        this.edgeFlags = edgeFlags;
    }

    /** Moves the window's content view into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        decor.removeView(child);
        addView(child);
        content = child;
        decor.addView(this);
    }

    /** Slides the content out to the right, then finishes the activity. */
    private void scrollToFinishActivity() {
        if (activity == null) {
            return;
        }
        if (content == null) {
            finishActivity();
            return;
        }
        content.animate().translationX(getWidth()).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        });
    }

    private void finishActivity() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private boolean canTrack() {
        return (edgeFlags & EDGE_LEFT) != 0 && content != null && activity != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture only if it starts at the edge.
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    float dx = ev.getX() - downX;
                    if (!dragging && dx > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Only the content moves here; the library also draws an edge shadow and a
                        // scrim over the uncovered area.
                        content.setTranslationX(Math.max(0, dx));
                    }
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Only the distance decides here; in the library a rightward fling also
                    // finishes the activity before the threshold is reached.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationX() > getWidth() * FINISH_FRACTION) {
                        scrollToFinishActivity();
                    } else {
                        content.animate().translationX(0).setDuration(ANIMATION_MS);
                    }
                }
                boolean handled = tracking;
                tracking = false;
                dragging = false;
                return handled;
        }
        return tracking;
    }
}
