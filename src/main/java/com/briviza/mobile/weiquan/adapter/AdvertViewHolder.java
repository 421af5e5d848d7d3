/*
 * Holds the single image view into which MarketAdvertAdapter loads a recommendation cover.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class AdvertViewHolder extends ViewHolder {
    ImageView image;
}
