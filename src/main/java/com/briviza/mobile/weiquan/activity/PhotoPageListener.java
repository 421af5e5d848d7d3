/*
 * Keeps PhotoActivity's current index and title in step with the pager; scroll callbacks do
 * nothing.
 */
package com.briviza.mobile.weiquan.activity;

import android.support.v4.view.ViewPager;

class PhotoPageListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageListener(PhotoActivity activity) {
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
        activity.currentIndex = position;
        // The title shows a 1-based position: page index 2 of 5 images reads "3/5", since position
        // + 1 is summed before the string join.
        activity.setTitle(position + 1 + "/" + activity.imageUrls.size());
    }
}
