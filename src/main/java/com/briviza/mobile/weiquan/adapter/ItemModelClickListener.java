/*
 * Handles taps in the SAY_TITLE module's list: it reads the tapped QuanItemModel and opens it
 * through IntentLauncher with the home page adapter's context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class ItemModelClickListener implements AdapterView.OnItemClickListener {
    final HomePageAdapter homePage;

    ItemModelClickListener(HomePageAdapter homePageAdapter) {
        this.homePage = homePageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast throws ClassCastException if the list's adapter yields anything other than
        // QuanItemModel.
        QuanItemModel model = (QuanItemModel) parent.getItemAtPosition(position);
        IntentLauncher.openItemModel(homePage.context, model);
    }
}
