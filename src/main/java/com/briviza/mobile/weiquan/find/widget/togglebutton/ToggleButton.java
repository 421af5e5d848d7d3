/*
 * Custom view that keeps a boolean state and paints it itself in onDraw. A tap runs performClick,
 * which flips the state, redraws and notifies the ToggleChangeListener before the usual click
 * handling; setToggleOn only redraws. Without size limits it asks for 50 by 30 dp.
 */
package com.briviza.mobile.weiquan.find.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and tells the listener;
 * setToggleOn only changes the state, without telling the listener.
 */
public class ToggleButton extends View {

	private boolean toggleOn;
	private ToggleChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Needed so that a tap reaches performClick.
		setClickable(true);
	}

	public void setOnToggleChanged(ToggleChangeListener listener) {
		this.listener = listener;
	}

	public void setToggleOn(boolean on) {
		toggleOn = on;
		updateToggleState();
	}

	/** 按当前状态重绘 */
	public void updateToggleState() {
		// Selected mirrors the state, so state-list drawables on this view follow it too.
		setSelected(toggleOn);
		invalidate();
	}

	@Override
	public boolean performClick() {
		setToggleOn(!toggleOn);
		if (listener != null) {
			listener.onToggleChanged(toggleOn);
		}
		// super.performClick still runs any OnClickListener, after the toggle listener has seen
		// the new state.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// 50 by 30 dp is only the wanted size and the spec can override it; at density 2 this asks
		// for 100 by 60 px.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The track fills a box twice as wide as it is high, at the right of the view.
		float h = getHeight();
		// With height 60, a 200 px wide view gets a 120 px track from x 80 to 200, while a 100 px
		// wide view uses its full width.
		float w = Math.min(getWidth(), h * 2);
		rect.set(getWidth() - w, 0, getWidth(), h);
		paint.setColor(toggleOn ? Color.rgb(0x4c, 0xd9, 0x64) : Color.LTGRAY);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		float cx = toggleOn ? rect.right - h / 2 : rect.left + h / 2;
		// The knob is inset 2 px from the track edge and sits at the right end when on and at the
		// left end when off.
		canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
	}
}
