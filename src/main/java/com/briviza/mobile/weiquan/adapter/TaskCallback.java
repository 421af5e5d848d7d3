/*
 * Declares the callback through which RecommendAdapter reports a tapped card.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

/**
 * Called when a recommendation card is tapped; the card's tag is its MarketBean.
 */
public interface TaskCallback {

    void onItemClick(View view);
}
