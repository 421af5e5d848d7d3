/*
 * Measures every child first, then runs one placement walk twice: from onMeasure with layout off
 * to learn the size, and from onLayout with layout on at the final width. Rows break the same way
 * in both passes only when the two widths match.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when one no longer fits. Children
 * are always measured at their wrap-content size; margins are honoured when the layout params
 * carry them.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent sets no width limit, maxWidth becomes Integer.MAX_VALUE and every child
        // goes on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // AT_MOST keeps a child from measuring wider than a row; heights are always unspecified,
        // so each child takes its natural height.
        int childWidthSpec = maxWidth == Integer.MAX_VALUE
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int[] size = placeChildren(maxWidth, false);
        setMeasuredDimension(
                resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the measured children row by row, laying them out when asked. Returns the width of
     * the widest row and the total height.
     */
    private int[] placeChildren(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = 0, top = 0, right = 0, bottom = 0;
            // Params of any other type reach here when passed in directly to addView, and such
            // children are placed with all four margins at 0.
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                left = params.leftMargin;
                top = params.topMargin;
                right = params.rightMargin;
                bottom = params.bottomMargin;
            }
            int width = left + child.getMeasuredWidth() + right;
            int height = top + child.getMeasuredHeight() + bottom;
            // The x > 0 test places a child wider than the row alone on its row instead of leaving
            // an empty row before it. Example: maxWidth 100, widths 60 then 50: 60 + 50 > 100, so
            // the second starts a new row at y equal to the first row's height.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int childLeft = getPaddingLeft() + x + left;
                int childTop = getPaddingTop() + y + top;
                // Margins offset the child but are not part of its bounds; they only count toward
                // row width and row height.
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
            x += width;
            rowHeight = Math.max(rowHeight, height);
            // widest includes the right margin of each row's last child; the returned height adds
            // the last open row, and is 0 when no child is visible.
            widest = Math.max(widest, x);
        }
        return new int[]{widest, y + rowHeight};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
