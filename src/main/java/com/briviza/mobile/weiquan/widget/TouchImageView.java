/*
 * Holds an image view's zoom state and the math that keeps the image in place; the helper classes
 * read and change these package-private fields. fitImageToView resets the matrix so the image fits
 * and is centred whenever the image or the view size changes. After that, scaleImage multiplies
 * the zoom around a focus point, and fixTrans and fixScaleTrans pull the translation back into
 * range. The on-screen image size is the fitted size times currentZoom, so currentZoom and the
 * matrix scale must change together.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view with pinch zoom, double-tap zoom, drag and fling. At zoom 1 the image fits the view
 * and is centred; the helpers in this package (ImageTouchListener, ImageScaleListener,
 * TouchGestureListener, FlingRunnable, ZoomAnimator) move the matrix.
 */
public class TouchImageView extends ImageView {
    /**
     * Zoom relative to the fitted size: 1 means fitted, 3 means three times the fitted size.
     */
    float currentZoom = 1f;
    /**
     * Bounds for currentZoom; scaleImage may go past them while stretching.
     */
    float minScale = 1f;
    float maxScale = 3f;
    Matrix matrix;
    /**
     * Scratch array for reading and writing the matrix's nine values.
     */
    float[] matrixValues;
    /**
     * View size in pixels, set in onSizeChanged; it stays zero until the first size change.
     */
    int viewWidth;
    int viewHeight;
    FlingRunnable fling;
    TouchState state;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;
    OnMatrixChangedListener matrixChangedListener;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    Context context;
    /** Image size at zoom 1. */
    private float fitWidth;
    private float fitHeight;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);
        matrix = new Matrix();
        matrixValues = new float[9];
        scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        // The MATRIX scale type makes the view draw with the image matrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        setState(TouchState.NONE);
        setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * Static bridge that lets helper classes call scaleImage on a given view.
     */
    static void access$5700(TouchImageView view, double deltaScale, float focusX, float focusY,
                            boolean stretchImageToSuper) {
        view.scaleImage(deltaScale, focusX, focusY, stretchImageToSuper);
    }

    /**
     * Static bridge that posts a runnable to run on the next animation frame.
     */
    static void access$5900(TouchImageView view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    void setState(TouchState state) {
        this.state = state;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image resets zoom and position to the fitted state.
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A size change refits the image and drops any zoom.
        fitImageToView();
    }

    /**
     * Resets to zoom 1: the whole image fits the view, centred. Does nothing before the
     * constructor has built the matrix or while there is no image or no size.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. A 400x200 image in a 200x200 view gives
        // min(0.5, 1) = 0.5, so the fitted size is 200x100.
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        fitWidth = drawableWidth * scale;
        fitHeight = drawableHeight * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        // Centres the fitted image: 200x100 in a 200x200 view gets translation (0, 50).
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /**
     * A drag moves an axis only while the image is larger than the view on that axis.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Correction that brings trans back into range: a larger image must cover the view, a smaller
     * one must stay inside it.
     */
    private float getFixTrans(float trans, float viewSize, float contentSize) {
        // Allowed translation range: for a 600 px image in a 400 px view it is -200 to 0, and for
        // a 300 px image it is 0 to 100.
        float minTrans = contentSize <= viewSize ? 0 : viewSize - contentSize;
        float maxTrans = contentSize <= viewSize ? viewSize - contentSize : 0;
        // Returns the shift back to the nearest end of the range. Trans -250 with range -200 to 0
        // gives +50; trans 120 with range 0 to 100 gives -20.
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    void fixTrans() {
        matrix.getValues(matrixValues);
        // Uses the zoomed size derived from currentZoom, not the matrix scale, so the two must
        // agree.
        float fixTransX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixTransY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Like fixTrans, but an axis where the image is smaller than the view is centred.
     */
    private void fixScaleTrans() {
        // Clamps first, then sets the translation of any axis narrower than the view to the
        // centring offset. A 150 px wide image in a 200 px view gets translation 25.
        fixTrans();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point, kept within min/max scale, or
     * within 0.75 min to 1.25 max while stretching (a pinch may overshoot, then springs back).
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lowerScale = stretchImageToSuper ? minScale * 0.75f : minScale;
        float upperScale = stretchImageToSuper ? maxScale * 1.25f : maxScale;
        float origScale = currentZoom;
        // Zoom 2.8 with deltaScale 1.2 gives 3.36, which is above max 3 when not stretching. Zoom
        // becomes 3 and deltaScale becomes 3 / 2.8 ≈ 1.071, which is what the matrix is then
        // scaled by.
        currentZoom *= deltaScale;
        if (currentZoom > upperScale) {
            currentZoom = upperScale;
            deltaScale = upperScale / origScale;
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        // Scaling around the focus keeps the point under the fingers fixed before the translation
        // is corrected.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTrans();
    }

    /**
     * Maps a view point to drawable coordinates, optionally clamped to the drawable.
     */
    PointF touchPointAdjust(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float origW = drawable == null ? 0 : drawable.getIntrinsicWidth();
        float origH = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // Removes the translation, then rescales from on-screen size to intrinsic size. With
        // translation 50, on-screen width 200 and intrinsic width 400, x 150 maps to (150 - 50) *
        // 400 / 200 = 200. A zero image size yields 0 instead of a division by zero.
        float finalX = getImageWidth() == 0 ? 0 : (x - matrixValues[Matrix.MTRANS_X]) * origW / getImageWidth();
        float finalY = getImageHeight() == 0 ? 0 : (y - matrixValues[Matrix.MTRANS_Y]) * origH / getImageHeight();
        if (clipToBitmap) {
            // Clamps to the range 0 to the intrinsic size, so points outside the image land on its
            // edge.
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /**
     * Maps a drawable point to view coordinates.
     */
    PointF bitmapToViewCoords(float bx, float by) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        // A missing or sizeless drawable uses 1, so the division below is never by zero.
        float origW = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        float origH = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        // The inverse of touchPointAdjust: with the numbers above, intrinsic x 200 maps back to 50
        // + 200 * 200 / 400 = 150.
        return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * bx / origW,
                matrixValues[Matrix.MTRANS_Y] + getImageHeight() * by / origH);
    }
}
