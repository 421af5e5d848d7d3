/*
 * Subclasses supply the child view and the at-top test; this class runs the gesture.
 * onInterceptTouchEvent claims a downward pull from the top, onTouchEvent then scrolls the whole
 * layout to reveal the header, and release either parks the header and calls the listener or
 * scrolls back. refreshing blocks new pulls until onRefreshComplete.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.weiquan.util.DensityUtil;

/**
 * Vertical layout of a pull header above the refreshable view. The header sits above the top edge
 * (negative top padding) and is revealed by scrolling this layout: scroll -headerHeight shows it
 * whole. Pulling past the header height and releasing starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    T refreshableView;
    private TextView headerView;
    private int headerHeight;
    private int touchSlop;
    /**
     * Built without a Looper, so it posts to the thread that constructs the view, normally the
     * main thread.
     */
    private final Handler handler = new Handler();
    private HeaderScrollRunnable scrollRunnable;
    private RefreshListener refreshListener;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialMotionY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DensityUtil.dip2px(context, 60);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Called from this constructor before the subclass's field initialisers have run, so
        // createRefreshableView must not rely on the subclass's own fields.
        refreshableView = createRefreshableView(context, attrs);
        // Weight takes the full height; the negative padding and the header cancel out.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its very top, so a downward pull may start.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        // refreshing is cleared first so the next pull can start; the header returns to the pull
        // text and animates out of sight.
        smoothScrollTo(0);
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    /**
     * Called by HeaderScrollRunnable on every animation frame.
     */
    void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        // The running HeaderScrollRunnable is told to stop before a new one starts, so two
        // animations do not fight over the scroll; nothing is posted when already at y.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, touches go straight to the child and no pull can begin.
        if (!pullToRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && event.getY() - initialMotionY > touchSlop && isReadyForPull()) {
                    // Re-basing where the slop is crossed keeps the header from jumping by the
                    // slop distance when the drag begins.
                    initialMotionY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                // Up or cancel before a pull was claimed ends the gesture.
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            // Returning false leaves any touch not claimed as a pull to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, never below the top.
                int scroll = Math.round(Math.min(initialMotionY - event.getY(), 0) / 2);
                setHeaderScroll(scroll);
                headerView.setText(-scroll >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // A refresh starts only when a listener is set; otherwise a full pull just scrolls
                // back. The header stays parked at -headerHeight, exactly its own height, while
                // onRefresh runs.
                if (-getScrollY() >= headerHeight && refreshListener != null) {
                    refreshing = true;
                    headerView.setText("正在刷新...");
                    smoothScrollTo(-headerHeight);
                    refreshListener.onRefresh();
                } else {
                    smoothScrollTo(0);
                }
                return true;
        }
        return true;
    }
}
