/*
 * Click handler attached by SubGoodsDialog to each option chip. It writes directly into the
 * dialog's package-private views and reads its callback.
 */
package com.briviza.mobile.weiquan.emall.data;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

class SubGoodsClickListener implements View.OnClickListener {
    final DetailsSubGoodsItem item;
    final SubGoodsDialog owner;
    SubGoodsClickListener(SubGoodsDialog owner, DetailsSubGoodsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
    	if (item.getNumber() > 0) {
    		if (!TextUtils.isEmpty(item.getImg())) {
    			GlideImageLoader.load((Activity)owner.context, item.getImg(), owner.image);
    		}
    		
    		owner.nameView.setText(item.getTitle());
    		owner.priceView.setText("\uffe5" + item.getPrice());
    		owner.selectSubGoods(v, item);
    		if (owner.callback != null) {
    			owner.callback.onSubGoodsSelected(item);
    		}
    	}
    }
}
