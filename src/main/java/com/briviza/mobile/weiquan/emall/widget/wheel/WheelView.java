/*
 * Custom View that draws text rows from a BaseWheelTextAdapter, with the current row between two
 * grey lines. setViewAdapter fixes the text size, and with it the row height. onMeasure sizes the
 * view to visibleItems rows, and onDraw shifts the rows by dragOffset during a drag. On release
 * the drag becomes a whole-row move passed through setCurrentItem, which tells the listeners.
 */
package com.briviza.mobile.weiquan.emall.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.briviza.mobile.weiquan.emall.widget.wheel.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows visibleItems rows of its adapter with the current row in the
 * middle; dragging moves the current row by whole rows.
 */
public class WheelView extends View {

	private BaseWheelTextAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private float downY;
	private int dragOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(BaseWheelTextAdapter adapter) {
		this.adapter = adapter;
		// The adapter's size is read only here; changing it on the adapter later has no effect
		// until the adapter is set again.
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				adapter == null ? BaseWheelTextAdapter.DEFAULT_TEXT_SIZE : adapter.getTextSize(),
				getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter is ignored; a change is told to the changing listeners.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private int getItemHeight() {
		// Row height is twice the text size: 16sp at density 2 is 32px, so rows are 64px.
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows of 64px plus padding ask for 320px; resolveSize still respects an exact or
		// smaller height from the parent.
		int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		// One extra row on each side, so rows sliding in during a drag are drawn; 5 visible gives
		// half 3, which draws rows current-3 to current+3.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemCount()) {
				continue;
			}
			float rowCenter = centerY + (i - currentItem) * itemHeight + dragOffset;
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			// Subtracting half of ascent plus descent centres the glyphs vertically on the row's
			// centre.
			float baseline = rowCenter - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(adapter.getText(i).toString(), getWidth() / 2f, baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// Keeps a scrolling parent from taking the drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset = (int) (event.getY() - downY);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Dragging down is positive and moves to earlier rows: 100px over 64px rows rounds
			// 1.56 to 2, so current 5 becomes 3; the result is clamped to the adapter's range.
			int rows = Math.round(dragOffset / (float) getItemHeight());
			dragOffset = 0;
			int target = Math.max(0, Math.min(adapter.getItemCount() - 1, currentItem - rows));
			setCurrentItem(target);
			invalidate();
			break;
		}
		// Returning true keeps the move and up events coming after the down.
		return true;
	}
}
