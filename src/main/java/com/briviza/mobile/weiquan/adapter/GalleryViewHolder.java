/*
 * Holds the root, image and checkbox of one gallery cell for GalleryAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.briviza.mobile.education.R;

class GalleryViewHolder extends RecyclerView.ViewHolder {
    View root;
    ImageView image;
    CheckBox checkBox;

    public GalleryViewHolder(View v) {
        super(v);
        // root is the item view itself, so visibility and selected state apply to the whole cell.
        this.root = v;
        image = (ImageView) v.findViewById(R.id.item_image);
        checkBox = (CheckBox) v.findViewById(R.id.item_checkbox);
    }

}
