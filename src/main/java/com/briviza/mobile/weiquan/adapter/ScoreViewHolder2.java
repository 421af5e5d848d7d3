/*
 * Caches the title, time and score text views of a score row.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class ScoreViewHolder2 extends ViewHolder {

    TextView title;
    TextView time;
    TextView score;
}
