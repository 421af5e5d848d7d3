/*
 * Click handler that calls loadOrder on its OrderInfoActivity, whatever view was clicked.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class OrderInfoClickListener implements View.OnClickListener {
    final OrderInfoActivity activity;

    OrderInfoClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrder();
    }
}
