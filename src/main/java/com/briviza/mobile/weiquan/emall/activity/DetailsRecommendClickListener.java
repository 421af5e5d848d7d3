/*
 * Opens the details page of one recommended item. Each listener keeps the DetailsRecommendItem it
 * was built with, so every recommendation view needs its own instance. A click passes that item's
 * id and title to Navigator.openDetails.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;

class DetailsRecommendClickListener implements View.OnClickListener {
    final DetailsActivity activity;
    final DetailsRecommendItem item;

    DetailsRecommendClickListener(DetailsActivity activity, DetailsRecommendItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Navigator.openDetails(activity, item.getId(), item.getTitle());
    }
}
