/*
 * Base for wheel rows: subclasses supply getItemCount and getItemText, and WheelView reads the
 * rows through getText and the size through getTextSize.
 */
package com.briviza.mobile.weiquan.emall.widget.wheel.adapter;

import android.content.Context;

/**
 * Text rows of a WheelView; subclasses give the row count and the text of each row.
 */
public abstract class BaseWheelTextAdapter {
	/** Text size in sp. */
	public static final int DEFAULT_TEXT_SIZE = 16;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected BaseWheelTextAdapter(Context context) {
		this.context = context;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemCount();

	protected abstract CharSequence getItemText(int index);

	/** The text of a row, for the wheel to draw. */
	public CharSequence getText(int index) {
		CharSequence text = getItemText(index);
		// A null row text becomes empty, so the wheel's toString and drawText never receive null.
		return text == null ? "" : text;
	}
}
