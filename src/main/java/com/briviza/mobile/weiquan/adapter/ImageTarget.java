package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.a.d;
import com.bumptech.glide.f.b.g;
import com.briviza.mobile.weiquan.widget.WrapImageView;

/**
 * Glide target that shows the loaded image bytes. The image view must be a WrapImageView.
 */
class ImageTarget extends g<byte[]> {

    final DetailAdapter owner;
    final ImageView placeholderView;
    final ImageView imageView;

    ImageTarget(DetailAdapter owner, ImageView placeholderView, ImageView imageView) {

        this.owner = owner;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
    }

    @Override
    public void a(
            byte[] byteArr,
            d<? super byte[]> animation) {

        // The placeholder is hidden only when loading succeeds; on failure it stays visible.
        placeholderView.setVisibility(View.GONE);
        WrapImageView wrapImageView = (WrapImageView) imageView;
        wrapImageView.setImageWithByte(byteArr);
    }
}
