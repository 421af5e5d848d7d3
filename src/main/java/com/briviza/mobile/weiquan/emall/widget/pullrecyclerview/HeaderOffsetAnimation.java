/*
 * Animation started on the RefreshLayout itself. On each frame it moves the header and content
 * from animStartTop toward animTargetTop, never letting the header go higher than -headerHeight.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeaderOffsetAnimation extends Animation {

    private final RefreshLayout layout;

    HeaderOffsetAnimation(RefreshLayout layout) {
        this.layout = layout;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int currentTop = layout.getCurTop();

        if (layout.animTargetTop != currentTop) {
            // Linear blend of start and target, e.g. start 150, target 0, time 0.5 gives 75; the
            // shift applied is 75 minus the current top.
            int targetTop = (int) (layout.animStartTop - (layout.animStartTop - layout.animTargetTop) * interpolatedTime);

            if (targetTop <= -layout.headerHeight) {
                targetTop = -layout.headerHeight;
            }

            layout.setOffsetTopAndBottom(targetTop - currentTop);
        }
    }
}
