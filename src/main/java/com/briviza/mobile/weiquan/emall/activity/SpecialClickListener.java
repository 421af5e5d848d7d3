/*
 * Click handler that calls initRootLayout on the SpecialActivity it holds, regardless of which
 * view was clicked.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

class SpecialClickListener implements View.OnClickListener {
    final SpecialActivity activity;

    SpecialClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initRootLayout();
    }
}
