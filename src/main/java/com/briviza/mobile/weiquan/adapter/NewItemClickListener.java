/*
 * Handles taps in the SAY_BIG_IMG and SAY_VIDEO lists: it reads the tapped QuanNewItem and opens
 * it through IntentLauncher with the home page adapter's context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class NewItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageAdapter homePage;

    NewItemClickListener(HomePageAdapter homePageAdapter) {
        this.homePage = homePageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuanNewItem item = (QuanNewItem) parent.getItemAtPosition(position);
        IntentLauncher.openNewItem(homePage.context, item);
    }
}
