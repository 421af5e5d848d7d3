/*
 * Opens an item page from a QuanItemModel. It copies the model's id, title and index type into a
 * new QuanNewItem and passes that to IntentLauncher with the controller's context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class QuanItemClickListener implements View.OnClickListener {

    final QuanItemController controller;
    final QuanItemModel model;

    QuanItemClickListener(QuanItemController controller, QuanItemModel model) {

        this.controller = controller;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        QuanNewItem item = new QuanNewItem();
        item.setId(model.getId());
        // The model's title becomes the item's text.
        item.setText(model.getTitle());
        item.setIndex_type(model.getIndex_type());

        IntentLauncher.openQuanItem(controller.context, item);
    }
}
