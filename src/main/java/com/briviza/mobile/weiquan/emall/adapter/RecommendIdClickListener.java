/*
 * Opens the special material page for a topic card in RecommendAdapter. It passes only the bound
 * item's id and starts the page through the adapter's context.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.RecommendListItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;

class RecommendIdClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendListItem item;

    RecommendIdClickListener(RecommendAdapter adapter, RecommendListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Navigator.openSpecialMaterial(this.adapter.context, this.item.getId());
    }
}
