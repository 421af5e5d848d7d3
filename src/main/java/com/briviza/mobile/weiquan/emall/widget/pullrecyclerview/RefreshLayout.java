/*
 * Pull-to-refresh container that holds a header above a content view and moves both together by
 * view offsets. While the content is scrolled to its top, a downward drag moves them by half the
 * finger distance. The header's top edge, compared with releaseThreshold, picks the pull, release
 * or idle state, and each change is shown through RefreshHeader. On release, the shared
 * HeaderOffsetAnimation either animates the header to top 0 and refreshes, or hides it again, with
 * ReleaseAnimationListener moving the state on. finishRefresh then collapses the header from state
 * 2. The listener classes read and write the package-private state fields directly.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ScrollView;

public abstract class RefreshLayout extends ViewGroup {

    //头部的位置高度
    int headerHeight = 200;
    //内容区域的垂直位置偏移量
    private int contentOffset = 0;

    View headerView;
    View contentView;
    /**
     * Set only in ReleaseAnimationListener when a listener exists, and cleared in
     * RefreshCompleteListener; finishRefresh checks state 2, not this flag.
     */
    boolean refreshing = false;
    boolean loadMoreEnabled = false;

    /**
     * Compared with the header's top edge, not with the pull distance. With a 200 px header the
     * top must move 320 px, about 640 px of finger travel, before release is armed.
     */
    private int releaseThreshold = 120;

    /**
     * Y of the last move that was applied, so each move shifts the views only by the new distance.
     */
    private float lastY;
    //状态：0 下拉，1 释放刷新，2 刷新中，3 空闲
    int state;
    private float downY;

    private boolean dragging;
    OnRefreshListener refreshListener;
    private float touchSlop;
    int animStartTop;

    //头部动画偏移值
    int animTargetTop;
    //动画时长
    private int animDuration;
    /**
     * One instance is reused for both the release and the finish animations; each use resets it
     * and swaps its listener.
     */
    Animation returnAnimation = new HeaderOffsetAnimation(this);


    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The smallest finger movement the platform counts as a scroll, used here to tell a pull
        // from a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources resources = getResources();
        animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
        // The header is created before the content view and added first, so it sits at child index
        // 0.
        headerView = (View) createHeaderView();
        headerView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        addView(headerView);

        contentView = createContentView();
        addView(contentView);

        //过滤掉上下拖动时边界的渐变阴影
        contentView.setFadingEdgeLength(0);
        contentView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Set directly rather than through setState, so no header method is called at
        // construction.
        state = 3;
    }

    void setState(int newState) {
        // Header methods run only on an actual change, so repeated move events in the same state
        // cost nothing.
        if(this.state != newState){
            this.state = newState;
            switch (this.state) {
                case 0:
                    ((RefreshHeader) headerView).showPullState();
                    break;
                case 1:
                    ((RefreshHeader) headerView).showReleaseState();
                    break;
                case 2:
                    ((RefreshHeader) headerView).showRefreshingState();
                    break;
                case 3:
                    ((RefreshHeader) headerView).showIdleState();
                    break;
                default:
                    break;
            }
        }
    }

//用户松开手后，头部复位
    private void onPullRelease() {

        int to;

        // Released past the threshold: animate the header fully into view at top 0. Released short
        // of it: animate it back to -headerHeight. When refreshing or idle, nothing is animated.
        if (1 == state) {
            to = 0;
        } else if (state == 0) {
            to = -headerHeight;
            setState(0);
        } else {
            return;
        }

        returnAnimation.reset();
        returnAnimation.setDuration(animDuration);
        animTargetTop = to;
        // The start is read from the current top at release, so the animation continues smoothly
        // from wherever the finger left the header.
        animStartTop = getCurTop();
        returnAnimation.setAnimationListener(new ReleaseAnimationListener(this));
        startAnimation(returnAnimation);
    }

    /**
     * Ranges from -headerHeight when hidden up to how far the header has been pulled down.
     */
    final int getCurTop() {
        return headerView.getTop();
    }

    final void setOffsetTopAndBottom(int value) {
        // Offset is taken from the top after this shift; onLayout uses it to
        // keep the children in place on relayout.
        headerView.offsetTopAndBottom(value);
        contentView.offsetTopAndBottom(value);
        contentOffset = headerHeight + getCurTop();
        invalidate();
    }

    /**
     * Runs inside this class's constructor, so an override must not rely on its own subclass
     * fields.
     */
    protected abstract View createContentView();

    public void finishRefresh(final Object data) {
        // Outside state 2 the call is ignored, so calling it twice or with no refresh running does
        // nothing.
        if (2 == state) {
            // Switches the header to the pull display while it collapses; RefreshCompleteListener
            // sets idle once the animation ends.
            setState(0);
            returnAnimation.reset();
            returnAnimation.setDuration(animDuration);
            animTargetTop = -headerHeight;
            animStartTop = getCurTop();
            startAnimation(returnAnimation);
            returnAnimation.setAnimationListener(new RefreshCompleteListener(this, data));
        }
    }

    protected RefreshHeader createHeaderView() {
        return new DefaultHeadView(getContext());
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParam) {
        // Together with the generate methods below, this makes every child carry margin params,
        // which onMeasure and onLayout cast without checking.
        return layoutParam instanceof LayoutParams;
    }

    protected boolean isContentAtTop() {
        boolean result = false;
        // Only ScrollView and RecyclerView are recognised; any other content type never counts as
        // at top, so pulling never starts.
        if (contentView instanceof ScrollView) {
            result = contentView.getScrollY() <= 0;
        } else if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) this.contentView;
            View child = recyclerView.getChildAt(0);
            // An empty RecyclerView has no child and returns false, so the header cannot be pulled
            // while the list is empty.
            if (child != null) {
                // The first laid-out child must be adapter item 0 and fully visible at its top
                // edge.
                result = recyclerView.getChildAdapterPosition(child) == 0 && child.getTop() >= 0;
            }
        }

        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    public View getRefreshView() {
        return contentView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;

        // When the content can still scroll up, touches go to it untouched.
        if (!isContentAtTop()) {
            result = super.onInterceptTouchEvent(ev);
        } else {

            float eventY;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = downY = ev.getY();
                    dragging = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    eventY = ev.getY();
                    float touchY = eventY - downY;

                    // Only a downward move past the slop, measured from the press point, takes the
                    // gesture away from the content; upward moves never do.
                    if (touchY > touchSlop) {
                        //下拉判断
                        lastY = eventY;
                        dragging = true;
                    }
                    break;
            }

            if (!dragging) {
                result = super.onInterceptTouchEvent(ev);
            } else {
                // Returning true sends the rest of the gesture to onTouchEvent.
                result = true;
            }
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        MarginLayoutParams headLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
        int hleft = getPaddingLeft() + headLayoutParams.leftMargin;
        // the top position of the header view
        int htop = getPaddingTop() + headLayoutParams.topMargin - headerHeight + contentOffset;
        // the right position of the header view
        int hright = hleft + headerView.getMeasuredWidth();
        // bottom
        int hbottom = htop + headerView.getMeasuredHeight();
        headerView.layout(hleft, htop, hright, hbottom);

        MarginLayoutParams contentLayoutParams = (MarginLayoutParams) contentView.getLayoutParams();
        // Calculate content layout
        // l,r,t,b -> left, right, top, bottom
        int cl = getPaddingLeft() + contentLayoutParams.leftMargin;
        // Content starts right where the header ends, shifted by the same offset.
        int ct = contentOffset + contentLayoutParams.topMargin;
        int cr = cl + contentView.getMeasuredWidth();
        int cb = ct + contentView.getMeasuredHeight();
        contentView.layout(cl, ct, cr, cb);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super class
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Calculate header
        measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);


        MarginLayoutParams headLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
        // Recomputed on every measure, so headerHeight follows the header's real size rather than
        // the initial 200.
        headerHeight = headLayoutParams.topMargin + headerView.getMeasuredHeight() + headLayoutParams.bottomMargin;
        MarginLayoutParams contentLayoutParams = (MarginLayoutParams) contentView.getLayoutParams();

        // Calculate content
        // MeasureSpec -> requirement
        int cwidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                + getPaddingRight() + contentLayoutParams.leftMargin + contentLayoutParams.rightMargin, contentLayoutParams.width);
        // The content is measured against this view's size minus padding and margins, so with
        // MATCH_PARENT it fills the visible area below any pulled header.
        int cheightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingBottom()
                + getPaddingTop() + contentLayoutParams.topMargin + contentLayoutParams.bottomMargin, contentLayoutParams.height);
        contentView.measure(cwidthMeasureSpec, cheightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        int action = ev.getAction();

        if (!isContentAtTop()) {
            //内容未滚动到顶部时交给默认处理
            result = super.onTouchEvent(ev);
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = downY = ev.getY();
                    dragging = false;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release is handled even when no drag started; onPullRelease ignores the idle
                    // and refreshing states.
                    onPullRelease();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float disY = ev.getY();
                    float disYi = disY - lastY;
                    // 记录下此次滑动的坐标
                    if (!dragging) {
                        // Until a drag starts lastY stays at the press point, so small moves add
                        // up until they pass the slop.
                        if (disYi > touchSlop) {
                            dragging = true;
                        }
                    }

                    // 如果header已经完全隐藏，就不再处理操作了
                    int currentTopMargin = getCurTop();

                    // Moving up with the header already hidden ends the drag, handing the touch
                    // back to the default handling.
                    if (currentTopMargin <= -headerHeight && disYi < 0) {
                        dragging = false;
                    }

                    // No dragging is allowed while refreshing.
                    if (state == 2) {
                        dragging = false;
                    }

                    if (dragging) {
                        // Half the finger distance, for a resistive feel.
                        float ofs = disYi / 2f;
                        if (ofs < 0 && currentTopMargin + ofs <= -headerHeight) {
                            // Clamps the shift so the header stops exactly at -headerHeight, e.g.
                            // top -190 with ofs -20 becomes ofs -10.
                            ofs = -headerHeight - currentTopMargin;
                        }

                        setOffsetTopAndBottom((int) ofs);
                        if (refreshListener !=null) {
                            refreshListener.onPulling(disY);
                        }
                        if (state != 2) {
                            // The state is chosen from the top read before this shift, so it lags
                            // one move behind the views.
                            if (currentTopMargin >= releaseThreshold) {
                                setState(1);
                            } else if (currentTopMargin > -headerHeight && currentTopMargin < releaseThreshold) {
                                setState(0);
                            } else {
                                setState(3);
                            }
                        }

                        // Updated only after a shift is applied, so the next move measures from
                        // here.
                        lastY = disY;
                    }

                    break;
            }

            if (dragging) {
                result = true;
            } else {
                result = super.onTouchEvent(ev);
            }
        }
        return result;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Margin layout params, required by the measure and layout code, which reads each child's
     * margins.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
