/*
 * Callback without arguments, called by the TouchImageView helpers after the image is flung,
 * scaled or touched.
 */
package com.briviza.mobile.weiquan.widget;

public interface OnMatrixChangedListener {
    public void onMatrixChanged();
}
