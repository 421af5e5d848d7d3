/*
 * Opens the photo viewer on the list given at construction, starting at the stored position. The
 * adapter is used only for its context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.util.IntentLauncher;

import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;
    final List images;

    ImagePreviewClickListener(CommentAdapter adapter, int position, List images) {

        this.adapter = adapter;
        this.position = position;
        this.images = images;
    }

    @Override
    public void onClick(View v) {

        IntentLauncher.openPhotoViewer(adapter.context, position, images);
    }
}
