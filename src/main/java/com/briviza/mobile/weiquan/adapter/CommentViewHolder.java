package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

/**
 * Holds the views of one comment row; the images row is filled per bind.
 */
class CommentViewHolder extends ViewHolder {
    View root;
    CircleImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    LinearLayout images;
}
