/*
 * Adds one-row-open swiping to a ListView. ACTION_DOWN records the touched row. A drag that is
 * mostly horizontal and passes the touch slop moves that row with the finger. ACTION_UP snaps the
 * row open or shut, depending on whether it passed half the open width. openedPosition is the only
 * lasting state: resetRows applies it again to every visible child after each layout and scroll,
 * and onTap reads it to choose between delete, close and open. dispatchDraw paints the uncovered
 * strip before the children, so a sliding row always covers the part it has not yet revealed.
 */
package com.briviza.mobile.weiquan.widget.swipeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows, in SWIPE_MODE_LEFT, slide left to uncover a delete button painted
 * behind them. An open row stops offsetLeft px from the left edge. At most one row is open; a
 * tap on its button reports onDeleteClick, any other tap closes it, and a tap on a row while
 * none is open reports onItemOpen. In SWIPE_MODE_NONE it is a plain ListView.
 */
public class SwipeListView extends ListView {
    public static final int SWIPE_MODE_NONE = 0;
    /**
     * Only this value turns swiping on; onTouchEvent hands events for any other mode straight to
     * ListView.
     */
    public static final int SWIPE_MODE_LEFT = 3;

    private int swipeMode = SWIPE_MODE_NONE;
    /**
     * The open width is getWidth() - offsetLeft. For example, a view 480 px wide with offsetLeft
     * 360 opens rows by 120 px, and the delete strip runs from 360 to 480. Until this is set it is
     * 0, so a row opens across its full width.
     */
    private float offsetLeft;
    private SwipeItemListener listener;
    /**
     * This is a list position, headers included, or INVALID_POSITION when no row is open; it is
     * never the index of a child view.
     */
    private int openedPosition = INVALID_POSITION;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    /**
     * Per-gesture state. It is set on ACTION_DOWN and read by the later events of the same
     * gesture.
     */
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    /**
     * Null when the down point was on a header, a footer or no row; MOVE then never starts a
     * swipe.
     */
    private View swipingView;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A swipe and a tap are both measured against this density-scaled distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 is turned into pixels with scaledDensity, so the label size follows the user's font
        // scale.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setSwipeListViewListener(SwipeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Number of open rows, 0 or 1.
     */
    public int getCountSelected() {
        return openedPosition == INVALID_POSITION ? 0 : 1;
    }

    public void closeOpenedItems() {
        // Cleared before resetRows, so the loop moves every visible row back to translation 0.
        openedPosition = INVALID_POSITION;
        resetRows();
    }

    private float getOpenWidth() {
        // Uses the current view width, so this is 0 before the first layout.
        return getWidth() - offsetLeft;
    }

    private boolean isSwipeable(int position) {
        // INVALID_POSITION (-1) is below any header count, so a down point outside every row is
        // never swipeable.
        return position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount();
    }

    private View getRowView(int position) {
        // Child index = position minus the first visible position. A position scrolled out of view
        // gives an out-of-range index, for which getChildAt returns null.
        return position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
    }

    /**
     * Rows are recycled, so every layout and scroll puts each visible row back to its open or closed place.
     */
    private void resetRows() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows list position getFirstVisiblePosition() + i; only the child holding
            // openedPosition stays slid open.
            boolean open = getFirstVisiblePosition() + i == openedPosition;
            getChildAt(i).setTranslationX(open ? -getOpenWidth() : 0);
        }
        // Redraws so dispatchDraw repaints or removes the red strips to match the new
        // translations.
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Runs after super, so the freshly bound children are the ones given a translation.
        resetRows();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        resetRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeMode != SWIPE_MODE_LEFT) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Hit tests follow the rows' translation, so an open row is found at its left
                // edge, which stays on screen.
                downPosition = pointToPosition(getPaddingLeft(), (int) downY);
                swipingView = isSwipeable(downPosition) ? getRowView(downPosition) : null;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts only when the horizontal move passes both the slop and the
                // vertical move. For example, with slop 16, dx = -30 and dy = 10 start a swipe,
                // while dx = -30 and dy = 40 leave the gesture to the list's vertical scroll.
                if (!swiping && swipingView != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (openedPosition != downPosition) {
                        closeOpenedItems();
                    }
                    // From now on the ListView sees a cancelled gesture, so it neither scrolls nor
                    // shows a pressed row.
                    cancelListTouch(ev);
                }
                if (swiping) {
                    float start = openedPosition == downPosition ? -getOpenWidth() : 0;
                    // The translation is clamped to [-openWidth, 0]. With openWidth 120, an open
                    // row dragged right by 50 sits at -70, and a closed row dragged left by 200
                    // stops at -120.
                    swipingView.setTranslationX(Math.max(-getOpenWidth(), Math.min(0, start + dx)));
                    invalidate();
                    // Consumed, so super never sees the moves of a swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    // Snaps open past half the open width. With width 120 the threshold is -60: a
                    // row released at -70 opens, and one released at -50 closes.
                    openedPosition = swipingView.getTranslationX() < -getOpenWidth() / 2 ? downPosition : INVALID_POSITION;
                    resetRows();
                    return true;
                }
                // Only a gesture that stayed within the slop on both axes counts as a tap; larger
                // moves that were not swipes fall through to the ListView as scrolls.
                if (Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
                    onTap(ev.getX());
                    // Cancels the list's own handling, so the ListView does not also run its item
                    // click for this tap.
                    cancelListTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // resetRows returns the row to whatever openedPosition says. That may be closed if
                // the swipe start already cleared another open row.
                if (swiping) {
                    swiping = false;
                    resetRows();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Ends the ListView's own handling of this gesture (scroll, press, item click).
     */
    private void cancelListTouch(MotionEvent ev) {
        // A copy is cancelled, not the caller's event, and the copy is recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void onTap(float x) {
        if (openedPosition != INVALID_POSITION) {
            // Kept in a local because closeOpenedItems clears the field before the listener is
            // called.
            int position = openedPosition;
            closeOpenedItems();
            // Delete fires only when the tap's down point was on the open row and x is at or right
            // of offsetLeft, inside the strip. Any other tap just closes the row, and the listener
            // sees the row already closed.
            if (position == downPosition && x >= offsetLeft && listener != null) {
                listener.onDeleteClick(position);
            }
        } else if (isSwipeable(downPosition) && listener != null) {
            listener.onItemOpen(downPosition);
        }
    }

    /**
     * Paints the delete button in the space a row uncovers when it slides left.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only rows slid left uncover anything, so closed rows get no strip.
            if (child.getTranslationX() < 0) {
                // The strip's left edge is the row's right edge plus its negative translation. For
                // example, right 480 and translation -120 give a strip from 360 to 480 that grows
                // as the row slides.
                float left = child.getRight() + child.getTranslationX();
                paint.setColor(Color.RED);
                canvas.drawRect(left, child.getTop(), child.getRight(), child.getBottom(), paint);
                paint.setColor(Color.WHITE);
                // The label is centred on both axes. The baseline y is (top + bottom - ascent -
                // descent) / 2, and ascent is negative. For example, top 0, bottom 100, ascent -15
                // and descent 4 put the baseline at 55.5.
                canvas.drawText("删除", (left + child.getRight()) / 2,
                        (child.getTop() + child.getBottom() - paint.ascent() - paint.descent()) / 2, paint);
            }
        }
        // Children are drawn after the strip, so a partly slid row covers all but its uncovered
        // part.
        super.dispatchDraw(canvas);
    }
}
