/*
 * Holds the views of DetailAdapter's trailing row: post time, view count, reward and louzhu texts,
 * the liker grid with its count, and the buy box.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class LikeViewHolder extends ViewHolder {

    View likeLayout;
    TextView rewardText;
    TextView louzhuText;
    TextView timeText;
    TextView countText;

    TextView likeNumber;
    TextView likeLabel;
    GridView likeGrid;

    View buyView;
    Button buyButton;
    TextView buyDesc;
    TextView buyTitle;
    TextView buyLog;
}
