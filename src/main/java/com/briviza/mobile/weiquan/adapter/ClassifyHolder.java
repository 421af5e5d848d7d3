/*
 * Holds the two product cells of one ClassifyAdapter row and opens the product that is tapped.
 * Each cell's views are found once here. The adapter tags leftItem and rightItem with their item
 * on every bind, and onClick reads that tag back and passes it to IntentLauncher.handleJump.
 */
package com.briviza.mobile.weiquan.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.XModel;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class ClassifyHolder extends ViewHolder implements View.OnClickListener {

	SquareImageView leftImage;

	TextView leftTitle;

	TextView leftPrice;

	TextView leftOriginalPrice;

	View leftItem;

	SquareImageView rightImage;

	TextView rightTitle;

	TextView rightPrice;

	TextView rightOriginalPrice;

	View rightItem;

	public ClassifyHolder(View view) {
		leftItem = view.findViewById(R.id.itemView1);
		leftImage = (SquareImageView) view
				.findViewById(R.id.classify_item_img1);
		leftTitle = (TextView) view.findViewById(R.id.classify_item_title1);
		leftPrice = (TextView) view.findViewById(R.id.classify_item_price1);
		leftOriginalPrice = (TextView) view
				.findViewById(R.id.classify_item_oprice1);
		// Strike-through is set only once, here, because recycled holders keep it across binds.
		leftOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		leftItem.setOnClickListener(this);

		rightItem = view.findViewById(R.id.itemView2);
		rightImage = (SquareImageView) view
				.findViewById(R.id.classify_item_img2);
		rightTitle = (TextView) view.findViewById(R.id.classify_item_title2);
		rightPrice = (TextView) view.findViewById(R.id.classify_item_price2);
		rightOriginalPrice = (TextView) view
				.findViewById(R.id.classify_item_oprice2);
		rightOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		rightItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tag is whatever the adapter last set on the clicked cell, and it must be an XModel
		// or the cast throws.
		IntentLauncher.handleJump(v.getContext(), (XModel) v.getTag());
	}

}
