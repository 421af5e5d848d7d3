/*
 * Click handler that calls initRootLayout on the CollectActivity it holds, whatever view was
 * clicked.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initRootLayout();
    }
}
