/*
 * Animates a zoom on a TouchImageView over 500 ms. Each run computes an eased fraction and scales
 * the image toward endScale about a fixed focus point. It then slides that point toward the view
 * centre, corrects the matrix with fixTrans and applies it. The constructor switches the view into
 * ANIMATE_ZOOM, and the last frame switches it back to NONE.
 */
package com.briviza.mobile.weiquan.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
  final TouchImageView touchImageView;
  private AccelerateDecelerateInterpolator interpolator;
  private float startScale;
  private float endScale;
  private PointF startPoint;
  private PointF endPoint;
  private long startTime;
  private float focusX;
  private float focusY;
  private boolean stretchToSuper;

  ZoomAnimator(TouchImageView touchImageView, float endScale, float x, float y,
      boolean stretchToSuper) {
    this.touchImageView = touchImageView;
    interpolator = new AccelerateDecelerateInterpolator();
    touchImageView.setState(TouchState.ANIMATE_ZOOM);
    startTime = System.currentTimeMillis();
    this.startScale = touchImageView.currentZoom;
    this.endScale = endScale;
    this.stretchToSuper = stretchToSuper;
    // The focus is kept in bitmap coordinates, so it can be mapped back to view coordinates on
    // every frame as the matrix changes.
    PointF pCenter = touchImageView.touchPointAdjust(x, y, false);
    focusX = pCenter.x;
    focusY = pCenter.y;
    startPoint = touchImageView.bitmapToViewCoords(focusX, focusY);
    // The focus point ends up at the centre of the view.
    endPoint = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
  }

  /**
   * Return the current point in the zoom interpolation.
   *
   * @return current point in zoom interpolation.
   */
  private float getElapsedFraction() {
    // Clamping at 1 makes every frame after 500 ms land exactly on the end values; at 250 ms the
    // raw 0.5 eases to 0.5.
    float elapsedFraction =
        Math.min(1f, (System.currentTimeMillis() - startTime) / (float) 500);
    return interpolator.getInterpolation(elapsedFraction);
  }

  private void applyTranslation(float fraction) {
    float translationDeltaX = startPoint.x + (endPoint.x - startPoint.x) * fraction;
    float translationDeltaY = startPoint.y + (endPoint.y - startPoint.y) * fraction;
    PointF curr = touchImageView.bitmapToViewCoords(focusX, focusY);
    // With start (100,200), end (240,400) and fraction 0.5, the target is (170,300); if the focus
    // now sits at (160,310), the matrix moves by (10,-10).
    touchImageView.matrix.postTranslate(translationDeltaX - curr.x, translationDeltaY - curr.y);
  }

  /**
   * Return the scale at the current point in the current zoom interpolation.
   *
   * @return scale at current point in the zoom interpolation
   */
  private double getCurrentScale(float fraction) {
    float deltaScale = (endScale - startScale) * fraction;
    float currentScale = startScale + deltaScale;
    // Returns a factor relative to the zoom already reached: start 1, end 3 and fraction 0.5 give
    // a target of 2, and with currentZoom at 1.5 the result is about 1.33.
    return (double) currentScale / touchImageView.currentZoom;
  }

  @Override
  public void run() {
    float fraction = getElapsedFraction();
    double curScale = getCurrentScale(fraction);
    touchImageView
        .scaleImage(curScale, focusX, focusY, stretchToSuper);
    applyTranslation(fraction);
    touchImageView.fixTrans();
    touchImageView.setImageMatrix(touchImageView.matrix);
    // 缩放时更新组件的状态
    if (touchImageView.matrixChangedListener != null) {
      touchImageView.matrixChangedListener.onMatrixChanged();
    }
    // Before the end, the runnable passes itself back to touchImageView; once the fraction reaches
    // 1, the state returns to NONE instead.
    if (fraction < 1f) {
      TouchImageView.access$5900(touchImageView, this);
    } else {
      touchImageView.setState(TouchState.NONE);
    }
  }
}
