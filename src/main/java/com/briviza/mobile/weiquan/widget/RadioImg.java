/*
 * Forces the image view's height to half of the width it is offered, ignoring the height spec.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height is half its width, for wide promotion pictures.
 */
public class RadioImg extends ImageView {

    public RadioImg(Context context) {
        super(context);
    }

    public RadioImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 720 gives an exact height of 360; for an odd width, integer division drops
        // the half pixel.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY));
    }
}
