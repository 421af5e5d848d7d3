/*
 * Click handler bound to one photo slot. When an item listener is set, it removes the clicked view
 * from UIPhotoView if the slot carries data, then reports the view, data and position; a null data
 * slot keeps its view.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {
    final UIPhotoView view;
    final String data;
    final int position;

    PhotoViewClickListener(UIPhotoView view, String data, int position) {
        this.view = view;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.itemClickListener!=null) {
            if (data != null){
                view.removeView(v);
            }
            view.itemClickListener.onPhotoSelected(v, data, position);
        }
    }
}
