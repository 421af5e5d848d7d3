/*
 * Handles taps in the MASTER module's list: it reads the tapped QuanMaster and opens that user's
 * page by user id through IntentLauncher.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.QuanMaster;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class MasterClickListener implements AdapterView.OnItemClickListener {
    final HomePageAdapter homePage;

    MasterClickListener(HomePageAdapter homePageAdapter) {
        this.homePage = homePageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        QuanMaster master = (QuanMaster) adapterView.getItemAtPosition(i);
        // A null item at this position would throw NullPointerException here before any page
        // opens.
        IntentLauncher.openUserPage(homePage.context, master.getUser_id());
    }
}
