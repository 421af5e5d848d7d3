/*
 * Click handler bound to one picked-image slot. When a pick callback is set, it removes the
 * clicked view from UIImagePickView if the slot carries data, then reports the view, data and
 * position; a null data slot keeps its view.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

class ImagePickClickListener implements View.OnClickListener {
    final UIImagePickView view;
    final String data;
    final int position;

    ImagePickClickListener(UIImagePickView view, String data, int position) {
        this.view = view;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.pickCallback != null) {
            if (data != null){
                view.removeView(v);
            }
            view.pickCallback.onImagePicked(v, data, position);
        }
    }
}
