/*
 * Receives image bytes loaded through Glide for a detail row. It hides the row's placeholder, then
 * gives the bytes to the content image view.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.weiquan.widget.WrapImageView;

class ImageTarget extends SimpleTarget<byte[]> {

    final DetailAdapter owner;
    final ImageView placeholderView;
    final ImageView imageView;

    ImageTarget(DetailAdapter owner, ImageView placeholderView, ImageView imageView) {

        this.owner = owner;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(
            byte[] byteArr,
            GlideAnimation<? super byte[]> animation) {

        placeholderView.setVisibility(View.GONE);
        // The content image must be a WrapImageView, because only that type accepts raw bytes
        // here; any other ImageView fails this cast.
        WrapImageView wrapImageView = (WrapImageView) imageView;
        wrapImageView.setImageWithByte(byteArr);
    }
}
