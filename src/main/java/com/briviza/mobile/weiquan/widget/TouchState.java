/*
 * Gesture states that the TouchImageView helpers switch between; drag handling runs only in NONE,
 * DRAG and FLING.
 */
package com.briviza.mobile.weiquan.widget;

enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM;
}
