/*
 * Turns a list of QuanType entries into pager tabs. Each page is an IndexSubFragment created from
 * the type's id, and each tab title is the type's text. setTypes replaces the list, and a null
 * list gives zero pages.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.fragment.IndexSubFragment;

import java.util.List;

public class QuanTypePagerAdapter extends FragmentPagerAdapter {
    private List<QuanType> types;

    public QuanTypePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTypes(List<QuanType> types) {
        this.types = types;
    }

    /**
     * Treats null and empty alike, which matches getCount returning zero in both cases.
     */
    public boolean isEmpty() {
        return types == null ? true : types.isEmpty();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Fragment getItem(int i) {
        return IndexSubFragment.newInstance(types.get(i).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getText();
    }
}
