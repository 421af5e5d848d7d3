/*
 * Opens the tapped market entry through IntentLauncher, using the owning fragment's host activity.
 */
package com.briviza.mobile.weiquan.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.MarketRecommend;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class MarketItemClickListener implements AdapterView.OnItemClickListener {
    final MarketFragment fragment;

    MarketItemClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold MarketRecommend items at clicked positions, or this cast throws
        // ClassCastException.
        MarketRecommend item = (MarketRecommend) parent.getItemAtPosition(position);
        IntentLauncher.openMarketRecommend(fragment.hostActivity, item);
    }
}
