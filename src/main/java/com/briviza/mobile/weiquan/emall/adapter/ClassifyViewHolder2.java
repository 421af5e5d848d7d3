/*
 * Holds the views of one product card in ClassifyRecyclerAdapter and opens the classify detail
 * screen when the card is tapped. The adapter sets item on each bind, so a recycled card opens the
 * product it currently shows.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;

public class ClassifyViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
	final ClassifyRecyclerAdapter adapter;
	ClassifyItem item;
	SquareImageView image;
	TextView title;
	TextView priceView;

	public ClassifyViewHolder2(ClassifyRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		view.setOnClickListener(this);
		image = (SquareImageView) view.findViewById(R.id.classify_item_img);
		title = (TextView) view.findViewById(R.id.classify_item_title);
		priceView = (TextView) view.findViewById(R.id.classify_item_price);
	}

	@Override
	public void onClick(View view) {
		// The owning adapter's context is used because the holder keeps none of its own.
		Navigator.openClassifyDetail(adapter.context, item);
	}
}
