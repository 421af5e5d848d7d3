/*
 * Supplies the order-list tabs: one NewOrderFragmentAll per entry of the order_item title array,
 * each built with the id at the same index of order_item_id.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.fragment.NewOrderFragmentAll;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private String[] ids;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.order_item);
        ids = context.getResources().getStringArray(R.array.order_item_id);
    }

    /**
     * The two arrays are parallel; ids needs at least as many entries as titles, or getItem throws
     * for the extra pages.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return NewOrderFragmentAll.newInstance(ids[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
