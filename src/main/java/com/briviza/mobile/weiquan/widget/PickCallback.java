/*
 * Receives the clicked view, its data and its position from ImagePickClickListener.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

public interface PickCallback {
    void onImagePicked(View v, String data, int position);
}
