/*
 * Supplies one ImageFragment per entry in PhotoActivity's imageUrls. The page count is read from
 * that list on each call, so the pager's size follows the list.
 */
package com.briviza.mobile.weiquan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briviza.mobile.weiquan.fragment.ImageFragment;

class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final PhotoActivity activity;

    public PhotoPagerAdapter(PhotoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each list entry is cast to String, and position must be below getCount().
        return ImageFragment.newInstance((String) activity.imageUrls.get(position));
    }

}
