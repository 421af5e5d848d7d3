/*
 * Pinch-zoom callbacks for TouchImageView. onScaleBegin switches the state to ZOOM. onScale passes
 * the scale factor and focus point to TouchImageView.access$5700 and notifies the matrix listener.
 * onScaleEnd returns the state to NONE.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ImageScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        TouchImageView.access$5700(view, detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY(), true);
        if (view.matrixChangedListener != null)
            view.matrixChangedListener.onMatrixChanged();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentZoom;
        // A pinch that overshot animates back to the nearest bound around the view centre; for
        // example, zoom 3.4 with maxScale 3 animates to 3. Within bounds, no animator is created.
        if (view.currentZoom > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;
        } else if (view.currentZoom < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;

        }

        if (animateToZoomBoundary) {
            ZoomAnimator animator = new ZoomAnimator(view, targetZoom, view.viewWidth / 2,
                    view.viewHeight / 2, true);
            TouchImageView.access$5900(view, animator);
        }
    }
}
