/*
 * Click handler for the multi-list title row that shows or hides the list and marks the arrow
 * selected while the list is showing.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.view.View;

/**
 *
 * 列表单击事件
 *
 */
class MultiListClickListener implements View.OnClickListener {
    final UIMultiListView multiListView;
    MultiListClickListener(UIMultiListView multiListView){
        this.multiListView = multiListView;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a tap opens the
        // list.
        if (multiListView.listView.getVisibility() == View.VISIBLE) {
            multiListView.listView.setVisibility(View.GONE);
            multiListView.arrowView.setSelected(false);
        } else {
            multiListView.listView.setVisibility(View.VISIBLE);
            multiListView.arrowView.setSelected(true);
        }
    }
}
