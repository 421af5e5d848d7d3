/*
 * Keeps a RelativeLayout square by measuring with its width as an exact spec for both sides, so
 * its children are laid out inside a square.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout whose height equals its width.
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        int childHeightSize = getMeasuredHeight();
        // A width of 400 makes both specs EXACTLY 400 before RelativeLayout measures its children;
        // an UNSPECIFIED width gives 0 by 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
