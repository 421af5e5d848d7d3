/*
 * Sizes an ImageView from its width: the width comes from the parent's spec, and the height spec
 * is rebuilt from it before ImageView measures.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height is half of its width.
 */
public class EmallListImageView extends ImageView {


	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Integer division halves the width: 720 gives 360 and 721 also gives 360. Under an
        // UNSPECIFIED width spec getDefaultSize yields 0, so both sides become 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize/2, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected EmallListImageView() {
        super(null);
    }

    public EmallListImageView(Context context) {
        super(context);
    }

    public EmallListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmallListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
