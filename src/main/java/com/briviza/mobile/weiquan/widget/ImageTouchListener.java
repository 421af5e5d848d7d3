/*
 * Touch handler for TouchImageView. It feeds each event to the scale and gesture detectors, pans
 * the image matrix while dragging, applies the matrix, and then notifies any user touch listener
 * and matrix listener.
 */
package com.briviza.mobile.weiquan.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final TouchImageView view;
    private PointF lastPoint;

    ImageTouchListener(TouchImageView view) {
        this.view = view;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event first, so pinch and fling states are set before the drag
        // logic reads view.state.
        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        PointF point = new PointF(event.getX(), event.getY());
        // Panning runs only outside ZOOM and ANIMATE_ZOOM, so it does not fight a pinch or a zoom
        // animation.
        if (view.state == TouchState.NONE
                || view.state == TouchState.DRAG
                || view.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(point);
                    // A new touch stops a running fling before dragging starts.
                    if (view.fling != null)
                        view.fling.cancel();
                    view.setState(TouchState.DRAG);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    view.setState(TouchState.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (view.state == TouchState.DRAG) {
                        float deltaX = point.x - lastPoint.x;
                        float deltaY = point.y - lastPoint.y;
                        // Each axis delta passes through getFixDragTrans with that axis's view and
                        // image size, and fixTrans then corrects the resulting matrix.
                        float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth, view
                                .getImageWidth());
                        float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight, view
                                .getImageHeight());

                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTrans();
                        // lastPoint moves only while dragging, so each move applies just the
                        // change since the previous event.
                        lastPoint.set(point.x, point.y);

                    }
                    break;
            }
        }
        // Runs for every event whatever the state. Returning true consumes the whole gesture.
        view.setImageMatrix(view.matrix);
        if(view.userTouchListener!=null){
            view.userTouchListener.onTouch(v,event);
        }
        if (view.matrixChangedListener != null)
            view.matrixChangedListener.onMatrixChanged();
        return true;
    }


}
