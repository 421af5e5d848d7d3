/*
 * Keeps an ImageView square: the width is taken from the parent's spec and passed back as an exact
 * spec for both sides. The shorter constructors chain into the three-argument one with null
 * attributes and a zero default style.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height equals its width.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        int childHeightSize = getMeasuredHeight();
        // For a 300px width both specs become EXACTLY 300; an UNSPECIFIED width gives 0 by 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
