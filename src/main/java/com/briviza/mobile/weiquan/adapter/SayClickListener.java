/*
 * Shared by the NEW_SAY and MUSIC_SCORE lists; the view type passed in at construction decides
 * whether a tap opens the tapped QuanItemModel.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class SayClickListener implements AdapterView.OnItemClickListener {

    final HomePageAdapter homePage;
    /**
     * Fixed when createViewHolder builds the row; because ListView reuses rows only within one
     * view type, the listener stays with rows of that module type.
     */
    final int viewType;

    SayClickListener(HomePageAdapter homePageAdapter, int viewType) {
        this.homePage = homePageAdapter;
        this.viewType = viewType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the "new say" module opens an item; music score items do nothing
        if (viewType == HomePageAdapter.NEW_SAY) {
            QuanItemModel model = (QuanItemModel) parent.getItemAtPosition(position);
            IntentLauncher.openItemModel(homePage.context, model);
        }
    }
}
