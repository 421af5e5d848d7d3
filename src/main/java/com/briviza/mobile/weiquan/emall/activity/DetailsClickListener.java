package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

/**
 * Click handler that calls loadDetails on its DetailsActivity, whatever view was clicked.
 */
class DetailsClickListener implements View.OnClickListener {
    final DetailsActivity activity;

    DetailsClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetails();
    }
}
