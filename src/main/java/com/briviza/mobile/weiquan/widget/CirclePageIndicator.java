/*
 * Draws one dot per adapter item and redraws on page selection; setViewPager wires the listeners,
 * onMeasure sizes the row from the count, and onDraw centres it in whatever width the parent
 * gives.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.briviza.mobile.weiquan.util.DensityUtil;

/**
 * One dot per page of the pager, centred in a row; the current page's dot is opaque.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int gap;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dip2px(context, 3);
        gap = DensityUtil.dip2px(context, 6);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Pages loaded later change the dot count, and so the width.
        if (pager.getAdapter() != null) {
            // Only the adapter present at this call is observed, so the pager's adapter must be
            // set before setViewPager.
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }
            });
        }
        requestLayout();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // E.g. 3 pages, radius 9 px, gap 18 px, no padding: 3×18 + 2×18 = 90 px wide and 18 px
        // high; the max keeps 0 pages at 0 width instead of -gap.
        int width = getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * gap;
        int height = getPaddingTop() + getPaddingBottom() + 2 * radius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // x is the first dot's centre, offset by half the spare width; when the view is narrower
        // than the row, the offset goes negative and the row spills off both sides equally.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Full-alpha white marks the current item; the 0x80 alpha draws the others at about
            // half opacity.
            paint.setColor(i == viewPager.getCurrentItem() ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
