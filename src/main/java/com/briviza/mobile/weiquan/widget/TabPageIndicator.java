/*
 * Shows one clickable text tab per pager page in a horizontally scrolling row and keeps the
 * highlighted tab in step with the pager. setViewPager registers this view as a page listener and
 * builds the tabs. A tab click sets the pager's page. Page changes come back through
 * onPageSelected, which highlights and centres the tab and then forwards the event to the optional
 * outside listener. setViewPager must run before notifyDataSetChanged or setCurrentItem, because
 * both read the pager.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.weiquan.util.DensityUtil;

/**
 * Scrollable row of tabs titled by the pager adapter's page titles. Page changes are passed on
 * to the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The only child of the scroll view; it holds the tabs in page order, so a child's index
     * equals its page position.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the adapter's current pages.
     */
    public void notifyDataSetChanged() {
        // Old tabs are cleared first so that repeated calls never duplicate them; with no adapter,
        // no tabs are built.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding, converted to pixels for this screen.
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Copied into a final local so that each click handler keeps its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            // Selected and unselected tabs get different text colours.
            tab.setTextColor(i == position ? 0xfff6655f : 0xff666666);
            if (i == position) {
                // Scrolls so that the tab's centre sits at the centre of this view. A 100 px tab
                // at left 400 in a 300 px view gives 400 - (300 - 100) / 2 = 300. The scroll view
                // clamps targets that fall outside its range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each callback is forwarded only when an outside listener has been set.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
