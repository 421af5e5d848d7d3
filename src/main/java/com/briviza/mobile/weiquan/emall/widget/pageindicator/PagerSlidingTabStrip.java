/*
 * Tab strip for a ViewPager that builds one TextView per page inside a horizontal LinearLayout and
 * draws its own underline, indicator and dividers in onDraw. setViewPager builds the tabs and
 * registers the strip as a page listener. onPageSelected then moves currentPosition, recolours the
 * tabs and scrolls the chosen tab to the middle. Each setter stores its value and then either
 * restyles every tab or just redraws.
 */
package com.briviza.mobile.weiquan.emall.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One text tab per page of a ViewPager; the selected tab is coloured and underlined by an
 * indicator, and a tap on a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int currentPosition;
	private boolean shouldExpand;
	private int dividerColor = 0x1A000000;
	private int underlineColor = 0x1A000000;
	private int underlineHeight;
	private int indicatorColor = 0xFF666666;
	private int indicatorHeight;
	private int textSize;
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFF666666;
	private int tabBackground;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport makes the container at least as wide as the strip, which lets weighted
		// tabs share its full width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; the bars drawn there need it turned on.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float density = getResources().getDisplayMetrics().density;
		// Defaults: underline 2dp, indicator 8dp and text 12sp, all stored in pixels.
		underlineHeight = (int) (2 * density);
		indicatorHeight = (int) (8 * density);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(this);
		currentPosition = pager.getCurrentItem();
		tabsContainer.removeAllViews();
		// With no adapter no tabs are made, and the strip draws only its underline.
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(padding, 0, padding, 0);
			// A final copy of the index, so each click listener selects its own page.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// Expanded tabs get width 0 and weight 1, so three tabs on a 300px strip are 100px
			// each; otherwise each tab wraps its text.
			tab.setLayoutParams(shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setBackgroundResource(tabBackground);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
		}
		invalidate();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setUnderlineHeight(int height) {
		underlineHeight = height;
		invalidate();
	}

	public void setIndicatorHeight(int height) {
		indicatorHeight = height;
		invalidate();
	}

	/** Text size in pixels. */
	public void setTextSize(int size) {
		textSize = size;
		updateTabStyles();
	}

	public void setIndicatorColorResource(int resId) {
		indicatorColor = ContextCompat.getColor(getContext(), resId);
		invalidate();
	}

	public void setSelectedTextColorResource(int resId) {
		selectedTextColor = ContextCompat.getColor(getContext(), resId);
		updateTabStyles();
	}

	/** A drawable resource for every tab; 0 for none. */
	public void setTabBackground(int resId) {
		tabBackground = resId;
		updateTabStyles();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		// getChildAt returns null when currentPosition has no tab, and the indicator is then
		// skipped.
		View current = tabsContainer.getChildAt(currentPosition);
		if (current != null) {
			paint.setColor(indicatorColor);
			canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
		}
		paint.setColor(dividerColor);
		// One 1px divider after every tab but the last, spanning the middle half of the height,
		// e.g. 12 to 36 on a 48px strip.
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + 1, height * 3 / 4, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		updateTabStyles();
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: a tab with left 400 and width 100 on a 300px strip scrolls to 400 -
			// (300 - 100) / 2 = 300.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	/**
	 * Left empty, so the indicator jumps on selection instead of following a swipe.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
