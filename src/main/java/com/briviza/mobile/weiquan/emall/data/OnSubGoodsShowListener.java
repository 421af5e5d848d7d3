/*
 * Contract between the details list and the variant chooser: call bindSubGoods with the variants,
 * image and price, then show.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;

import java.util.ArrayList;

/**
 * What the details list needs from the sub-goods chooser: hand it the variants and open it.
 */
public interface OnSubGoodsShowListener {
	void bindSubGoods(ArrayList<DetailsSubGoodsItem> list, String imgUrl, String price);

	void show();
}
