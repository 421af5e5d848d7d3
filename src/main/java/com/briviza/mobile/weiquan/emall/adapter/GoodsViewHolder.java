/*
 * Caches the views of a goods row in RecommendAdapter so that recycled rows skip repeated lookups.
 * The adapter fills every field.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsViewHolder {
    ImageView image;
    final RecommendAdapter adapter;
    LinearLayout layout;
    TextView likeCount;
    TextView originalPrice;
    TextView price;
    TextView title;


    GoodsViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
