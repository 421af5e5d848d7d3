/*
 * Caches the avatar, title and description views of a search result row.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class QuanViewHolder2 {
    ImageView avatar;
    TextView titleView;
    TextView descriptionView;
}
