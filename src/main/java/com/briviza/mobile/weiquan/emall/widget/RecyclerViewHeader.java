/*
 * Lays a header over a RecyclerView and passes touches through to it. setupAlignment moves the
 * RecyclerView into a new FrameLayout and adds this layout after it, and setupHeader registers
 * HeaderScrollListener and HeaderLayoutListener. onInterceptTouchEvent stores in intercepting
 * whether the RecyclerView wants the gesture, and onTouchEvent reads that flag to forward events
 * shifted by the change in scrollY.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private int touchOffset;
    private boolean intercepting;
    boolean aligned;
    private RecyclerView recyclerView;

    boolean alignTop = false;

    /**
     * Wraps the RecyclerView in a FrameLayout and places this header over it.
     */
    private void setupAlignment(RecyclerView recyclerView) {
        // This runs only while aligned is false; the header's size becomes wrap_content, and its
        // gravity is TOP, or BOTTOM when alignTop is set, centered horizontally.
        if (!aligned) {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            int gravity = (alignTop ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;

            final FrameLayout.LayoutParams layoutParams;
            if (lp != null) {
                layoutParams = new FrameLayout.LayoutParams(getLayoutParams());
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = gravity;
                setLayoutParams(layoutParams);
            } else {
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
                setLayoutParams(layoutParams);
            }

            // The new FrameLayout takes over the RecyclerView's layout params and is inserted at
            // the RecyclerView's old index, so it fills the same place in the old parent.
            final FrameLayout parentHack = new FrameLayout(recyclerView.getContext());
            parentHack.setLayoutParams(recyclerView.getLayoutParams());

            final ViewParent viewParent = recyclerView.getParent();
            final int index;
            // If the RecyclerView has no ViewGroup parent, nothing is moved and only this header's
            // layout params change.
            if (viewParent instanceof ViewGroup) {
                index = ((ViewGroup) viewParent).indexOfChild(recyclerView);
                ((ViewGroup) viewParent).removeViewAt(index);
                recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                // Adding the RecyclerView first makes this header the later child, drawn on top of
                // it.
                parentHack.addView(recyclerView);
                parentHack.addView(this);

                ((ViewGroup) viewParent).addView(parentHack, index);
            }
        }
    }

    /**
     * Sets the layout to stay in sync with the RecyclerView
     */
    @SuppressLint("NewApi")
    private void setupHeader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new HeaderScrollListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this, recyclerView));
    }

    int scrollY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        intercepting = recyclerView.onInterceptTouchEvent(ev);
        if (intercepting && ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOffset = scrollY;
        }
        return intercepting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (intercepting) {
            // Example: touchOffset 100 at the down event and scrollY now 140 give an offset of 40,
            // so a touch at y 300 reaches the RecyclerView at y 260.
            int offset = scrollY - touchOffset;
            MotionEvent ev = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getX(), event.getY() - offset, event.getMetaState());
            recyclerView.onTouchEvent(ev);
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    protected RecyclerViewHeader() {
        super(null);
    }

}
