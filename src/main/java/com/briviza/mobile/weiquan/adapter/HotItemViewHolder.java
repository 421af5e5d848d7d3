/*
 * Holds the two cells of one row in the two-column hot grid, each a tappable layout with text and
 * an image.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class HotItemViewHolder extends ViewHolder {

    View layout1;
    View layout2;
    TextView text1;
    TextView text2;
    ImageView image1;
    ImageView image2;
}
