/*
 * Frame layout that sizes and places itself within the owning grid's content area, inside its left
 * and right padding.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.widget.FrameLayout;

class FooterWrapperLayout extends FrameLayout {
    final GridViewWithHeaderAndFooter footer;
    public FooterWrapperLayout(GridViewWithHeaderAndFooter footer,Context context) {
        super(context);
        this.footer = footer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Shifts sideways so the left edge sits at the grid's left padding plus its own; for
        // example, paddings of 16 and 0 with left at 0 move it 16 pixels right.
        int diff = footer.getPaddingLeft() + getPaddingLeft();
        if(diff != left) {
            offsetLeftAndRight(diff - left);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(footer.getMeasuredWidth() - footer.getPaddingLeft() - footer.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
