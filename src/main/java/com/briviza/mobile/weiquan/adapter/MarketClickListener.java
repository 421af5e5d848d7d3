/*
 * Dispatches clicks from market list rows by view id. It reads the row's MarketBean from the tag
 * that MarketAdapter set at bind time. A click on buy goes to the adapter's buyClickListener and a
 * click on comment goes to onCommentClick. A click on the image, the description or the remark
 * area opens the item's detail screen.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class MarketClickListener implements View.OnClickListener {
    final MarketAdapter owner;

    MarketClickListener(MarketAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MarketBean marketBean = (MarketBean) view.getTag(R.id.tag_first);
        // The clicked view is passed on unchanged, so the outside listener has to read the item
        // tag itself.
        if (view.getId() == R.id.item_buy && owner.buyClickListener != null) {
            owner.buyClickListener.onClick(view);
        } else if (view.getId() == R.id.item_comment) {
            owner.onCommentClick(marketBean);
        } else if (view.getId() == R.id.item_image || view.getId() == R.id.item_desc
                || view.getId() == R.id.item_remark_layout) {
            IntentLauncher.openMarketDetail(owner.context, marketBean.getId());
        }
    }
}
