package com.briviza.mobile.weiquan.activity;

import android.support.v4.view.ViewPager;

/**
 * Checks the tab of the page the pager has moved to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabWidget.setTabChecked(position, true);
    }
}
