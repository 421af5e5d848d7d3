/*
 * When an item view is clicked, opens the detail screen for one QuanItemModel by passing its id
 * and false to IntentLauncher.openDetail with the UISayDataView's context.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class QuanItemClickListener implements View.OnClickListener {
    final UISayDataView view;
    final QuanItemModel model;
    QuanItemClickListener(UISayDataView view, QuanItemModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        IntentLauncher.openDetail(view.getContext(), model.getId(),false);

    }
}
