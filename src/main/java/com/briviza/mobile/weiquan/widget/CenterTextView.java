/*
 * TextView that centres a left or top compound drawable together with its text. Before the normal
 * TextView drawing runs, it shifts the canvas so that the whole drawable-plus-text block sits in
 * the middle of the view.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        // 分别处理左和上的drawable
        //canvas默认为左和上对齐方式
        if (drawables != null) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                //获取图片的宽，并且得到整个控件的宽度
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float bodyWidth;
                bodyWidth = textWidth + drawablePadding + leftDrawable.getIntrinsicWidth();
                // Example: view width 300, text 100, padding 10, drawable 40 gives a block of 150,
                // so the canvas moves right by 75.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
            Drawable topDrawable = drawables[1];
            if (topDrawable != null) {
                //获取文字的宽高，放到一个矩形
                Rect textRect = new Rect();
                String currentText = getText().toString();
                getPaint().getTextBounds(currentText, 0, currentText.length(), textRect);
                float drawablePadding = getCompoundDrawablePadding();
                float bodyHeight;
                bodyHeight = textRect.height() + drawablePadding + topDrawable.getIntrinsicHeight();
                // Example: view height 200, text 20, padding 10, drawable 50 gives a block of 80,
                // so the canvas moves down by 60.
                canvas.translate(0,(getHeight() - bodyHeight)/2);
            }
        }
        // The TextView draws on the shifted canvas, so the drawable and the text move together.
        super.onDraw(canvas);// draw the text
    }
}
