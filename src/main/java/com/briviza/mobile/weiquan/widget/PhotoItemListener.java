/*
 * Receives the clicked photo view, its data string and its position from PhotoViewClickListener.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

public interface PhotoItemListener {
    void onPhotoSelected(View view, String data, int position);
}
