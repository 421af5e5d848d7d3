/*
 * Caches the views of one market row, which MarketAdapter looks up once and refills on each bind;
 * the buy, comment, image, description and remark views also carry the item tags that clicks read.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class MarketViewHolder extends ViewHolder {
    ImageView image;
    TextView title;
    TextView price;
    CircleImageView avatar;
    TextView nickname;
    TextView desc;
    View buyButton;
    View commentButton;
    TextView buyCount;
    TextView commentCount;
    View remarkLayout;
}
