/*
 * Holds the views of the main info row: title, sales count, struck-through original price, price
 * and a sub-goods link. DetailsRecyclerAdapter fills them and stores the DetailsInfo on bind.
 * Tapping the sub-goods text asks the adapter's listener, when there is one, to show the
 * sub-goods.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;

/**
 * 商品详情显示商品信息
 */
public class MainInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	final DetailsRecyclerAdapter adapter;
	TextView title;
	TextView sale;
	TextView oprice;
	TextView price;
	TextView subGoods;
	DetailsInfo info;

	public MainInfoViewHolder(DetailsRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		title = (TextView) view.findViewById(R.id.details_title);
		sale = (TextView) view.findViewById(R.id.details_sale);
		oprice = (TextView) view.findViewById(R.id.details_oprice);
		// Set once at creation, since the flag stays on this view's paint across rebinds.
		oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		price = (TextView) view.findViewById(R.id.details_price);
		subGoods = (TextView) view.findViewById(R.id.details_subgoods);
		subGoods.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.show();
		}
	}
}
