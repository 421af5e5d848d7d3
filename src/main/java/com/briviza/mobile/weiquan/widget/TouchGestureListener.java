/*
 * Gesture callbacks for TouchImageView that first defer to any user double-tap listener. A double
 * tap in state NONE animates between minScale and maxScale around the tap point. A fling replaces
 * any running FlingRunnable. A long press performs a long click. A confirmed single tap goes to
 * the user listener, or otherwise performs a click.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    TouchGestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = false;
        if (view.doubleTapListener != null)
            handled = view.doubleTapListener.onDoubleTap(e);

        if (view.state == TouchState.NONE) {
            // Toggle rule: exactly at minScale it zooms to maxScale; at any other zoom it returns
            // to minScale.
            float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimator animator = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.access$5900(view, animator);
            // The built-in zoom marks the tap as handled even when the user listener returned
            // false.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        boolean handled = false;
        if (view.doubleTapListener != null)
            handled = view.doubleTapListener.onDoubleTapEvent(e);
        return handled;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only one fling runs at a time; the old one is stopped before its replacement is created.
        if (view.fling != null)
            view.fling.cancel();

        view.fling = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        TouchImageView.access$5900(view, view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return (view.doubleTapListener != null) ? view.doubleTapListener.onSingleTapConfirmed(e) : view.performClick();
    }
}
