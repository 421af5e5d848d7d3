/*
 * Pages through QuanNewItem entries and creates an ImagePagerFragment for each position on demand.
 * As a FragmentStatePagerAdapter, it lets off-screen page fragments be destroyed with their state
 * saved. setItems replaces the list, and a null list counts as zero pages.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.fragment.ImagePagerFragment;

import java.util.List;

public class NewItemPagerAdapter extends FragmentStatePagerAdapter {
    private List<QuanNewItem> items;

    public NewItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<QuanNewItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int i) {
        return ImagePagerFragment.newInstance(items.get(i));
    }
}
