/*
 * Caches the views of a special topic card in RecommendAdapter. The adapter fills every field when
 * it inflates the card and reads them back through the view's tag.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SpecialViewHolder {
    TextView content;
    ImageView image;
    TextView likeCount;
    TextView subContent;
    TextView title;

    final RecommendAdapter adapter;
    LinearLayout titleLayout;

    SpecialViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
