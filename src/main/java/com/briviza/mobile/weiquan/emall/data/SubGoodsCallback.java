package com.briviza.mobile.weiquan.emall.data;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;

/**
 * 商品详情选取属性回调接口
 */
public interface SubGoodsCallback {
	/** 点击选中商品属性时回调 */
	void onSubGoodsSelected(DetailsSubGoodsItem item);
	
	/** 点击购买按钮时回调 */
	void dlaBuyCallBack(View v);
}
