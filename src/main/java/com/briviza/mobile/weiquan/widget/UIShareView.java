/*
 * Draws a text centred horizontally with a thin line on each side of it. The constructor reads the
 * text, size and colours from styled attributes, and initPaint measures the text once into
 * textBounds. onMeasure sizes the view from that text when no exact size is given. onDraw then
 * places the text and the two lines around it.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.common.res.attr.Styleable;

public class UIShareView extends View {
  private String text;
  private int textSize;
  private int textColor;
  private int lineColor;

  private Paint paint;
  private Rect textBounds;
  /**
   * Gap in pixels kept between each line and the text.
   */
  private int lineGap = 20;
  public UIShareView(Context context) {
    this(context, null);
  }

  public UIShareView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UIShareView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Indexes 0 to 3 of Styleable.ShareView are read as text, text size, text colour and line
    // colour; the text size defaults to 16sp converted to pixels.
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ShareView, defStyleAttr, 0);
    text = a.getString(0);
    lineColor = a.getColor(3, Color.GRAY);
    textColor = a.getColor(2, Color.BLACK);
    textSize = a.getDimensionPixelSize(1, (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    a.recycle();
    initPaint();
  }

  private void initPaint() {
    // In the layout editor the paint and the bounds stay null.
    if (isInEditMode()) {
      return;
    }
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    textBounds = new Rect();
    paint.getTextBounds(text, 0, text.length(), textBounds);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    paint.setColor(textColor);
    // A baseline at (textHeight + height) / 2 puts the text block near the vertical middle.
    canvas.drawText(text, (width - textBounds.width()) / 2,
        (textBounds.height() + height) / 2, paint);

    // With a 300px width and 100px of text, startX is 100, so the left line runs from 0 to 80 and
    // the right one from 220 to 300.
    int startX = (width - textBounds.width()) / 2;
    int startY = height / 2 + 5;

    canvas.save();
    paint.setColor(lineColor);
    paint.setStrokeWidth(1);
    canvas.drawLine(0, startY, startX - lineGap, startY, paint);
    canvas.drawLine(startX + textBounds.width() + lineGap, startY, width, startY, paint);
    canvas.restore();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthVal = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightVal = MeasureSpec.getSize(heightMeasureSpec);

    int width = widthVal;
    int height = heightVal;
    if (widthMode != MeasureSpec.EXACTLY) {
      paint.setTextSize(textSize);
      paint.getTextBounds(text, 0, text.length(), textBounds);
      width = (int) (textBounds.width() + getPaddingLeft() + getPaddingRight());
    }

    if (heightMode != MeasureSpec.EXACTLY) {
      paint.setTextSize(textSize);
      paint.getTextBounds(text, 0, text.length(), textBounds);
      height = (int) (textBounds.height() + getPaddingTop() + getPaddingBottom());
    }
    // Ten pixels are added in every mode, EXACTLY included, so a text 40px high with no padding
    // measures 50px.
    height = height + 10;
    setMeasuredDimension(width, height);
  }
}
