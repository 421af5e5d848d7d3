/*
 * Results from ImagePicker: a single image path after cropping or capture, or GalleryActivity's
 * path list.
 */
package com.briviza.mobile.weiquan.widget;

import java.util.List;

public interface PopupCallback {
    void onImagesSelected(List<String> uriList);

    void onImageSelected(String uri);
}
