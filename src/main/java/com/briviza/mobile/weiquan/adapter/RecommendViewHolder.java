/*
 * Looks up a recommendation card's cover, title and price views once, when the holder is made, so
 * each bind only sets their content.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;

/**
 * Holds the cover, title and price of a recommendation card.
 */
class RecommendViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    TextView price;

    public RecommendViewHolder(View v) {
        super(v);
        image = (ImageView) v.findViewById(R.id.item_image);
        title = (TextView) v.findViewById(R.id.item_title);
        price = (TextView) v.findViewById(R.id.item_price);
    }
}
