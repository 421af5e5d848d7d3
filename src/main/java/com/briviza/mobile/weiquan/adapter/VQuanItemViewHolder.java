/*
 * Holds the three cells of one row in the vquan grid, each a tappable layout with a name and an
 * image.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class VQuanItemViewHolder extends ViewHolder {

    View layout1;
    View layout2;
    View layout3;
    TextView text1;
    TextView text2;
    TextView text3;
    ImageView image1;
    ImageView image2;
    ImageView image3;
}
