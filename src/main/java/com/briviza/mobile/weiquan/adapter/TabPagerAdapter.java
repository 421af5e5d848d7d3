/*
 * Feeds a ViewPager with one fragment per registered tab, building each from its class name and
 * arguments only when the pager asks for that page. The constructor attaches this adapter to the
 * pager, so tabs added later with addTab need a notifyDataSetChanged call to appear. Live
 * fragments are tracked by page position, so callers can reach them by position or by tab tag.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter that creates the fragment of each tab on demand.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    /**
     * Filled in instantiateItem, which also covers fragments restored from saved state, and
     * emptied in destroyItem, so only pages the pager currently holds are found.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public TabPagerAdapter(FragmentActivity fragmentActivity, ViewPager viewPager) {
        super(fragmentActivity.getSupportFragmentManager());
        this.context = fragmentActivity;
        viewPager.setAdapter(this);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Returns the position stored with the tab, not its index in the list, or null when no tab has
     * the tag.
     */
    public Integer getTabPosition(String tag) {
        for (TabInfo tabInfo : tabs) {
            if (tabInfo.tag.equals(tag)) {
                return tabInfo.position;
            }
        }
        return null;
    }

    public void addTab(String tag, Class<?> clss, Bundle args, int position) {
        TabInfo info = new TabInfo(tag, clss.getName(), args, position);
        tabs.add(info);
    }

    public Fragment getFragmentByTag(String tag) {
        Integer index = getTabPosition(tag);
        return index == null ? null : getFragment(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        Fragment fragment = Fragment.instantiate(context, info.className, info.args);
        fragments.put(position, fragment);
        return fragment;
    }

}
