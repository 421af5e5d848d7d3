/*
 * Moves a TouchImageView's matrix along a fling. The constructor sets state FLING, reads the
 * current translation from the matrix and starts a CompatScroller bounded so the image edges stay
 * within the view. Each run applies the scroller's change since the last step as a translation,
 * corrects it with fixTrans and passes itself to TouchImageView.access$5900. cancel resets state
 * to NONE and stops the scroller.
 */
package com.briviza.mobile.weiquan.widget;

class FlingRunnable implements Runnable {
    final TouchImageView imageView;
    CompatScroller scroller;
    int lastX;
    int lastY;

    FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.imageView = view;
        view.setState(TouchState.FLING);
        this.scroller = new CompatScroller(view, view.context);
        view.matrix.getValues(view.matrixValues);
        // Matrix indexes 2 and 5 are MTRANS_X and MTRANS_Y, the current translation of the image.
        int startX = (int) view.matrixValues[2];
        int startY = (int) view.matrixValues[5];
        int minX, maxX, minY, maxY;

        // A wider image may travel from viewWidth - imageWidth up to 0; for example, a 1080 view
        // and a 2000 image give -920..0. Otherwise both bounds equal the start, which freezes that
        // axis.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {
            maxX = startX;
            minX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            maxY = startY;
            minY = startY;
        }

        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.lastX = startX;
        this.lastY = startY;
    }

    public void cancel() {
        if (this.scroller != null) {
            this.imageView.setState(TouchState.NONE);
            this.scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (this.imageView.matrixChangedListener != null) {
            this.imageView.matrixChangedListener.onMatrixChanged();
        }
        // A finished scroller is dropped here, so a later cancel does nothing.
        if (this.scroller.isFinished()) {
            this.scroller = null;
            return;
        }
        if (this.scroller.computeScrollOffset()) {
            int newX = this.scroller.getCurrX();
            int newY = this.scroller.getCurrY();
            // The scroller reports absolute positions, but postTranslate is relative, so only the
            // change since lastX and lastY is applied.
            int transX = newX - this.lastX;
            int transY = newY - this.lastY;
            this.lastX = newX;
            this.lastY = newY;
            this.imageView.matrix.postTranslate(transX, transY);
            this.imageView.fixTrans();
            this.imageView.setImageMatrix(this.imageView.matrix);
            TouchImageView.access$5900(this.imageView, this);
        }
    }
}
