package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;

/**
 * Opens the detail page of the grid cell's MarketBean, which MarketGridAdapter stores as the
 * cell's tag.
 */
class GridClickListener implements View.OnClickListener {

    final MarketGridAdapter adapter;

    GridClickListener(MarketGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MarketBean marketBean = (MarketBean) v.getTag();
        IntentLauncher.openMarketDetail(adapter.context, marketBean.getId());
    }
}
