/*
 * Handles taps on detail content rows using the QuanImgItem in the tag. An image opens the photo
 * viewer at the index DetailAdapter stored for this position; a video opens the HTML5 player with
 * the item's URL.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.QuanImgItem;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class DetailImageClickListener implements View.OnClickListener {

    final DetailAdapter owner;
    final int position;

    DetailImageClickListener(DetailAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        QuanImgItem item = (QuanImgItem) v.getTag();

        if (item.getType() == 2) {

            // get without a default returns 0 for a position missing from the map.
            IntentLauncher.openPhotoViewer(
                    owner.context, owner.positionMap.get(position), owner.imageUrls);

        } else if (item.getType() == 3) {

            IntentLauncher.openHtml5Player(owner.context, item.getV_url());
        }
    }
}
