/*
 * Click handler that calls initRootLayout on the OrderDetailsActivity it holds, regardless of
 * which view was clicked.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initRootLayout();
    }
}
