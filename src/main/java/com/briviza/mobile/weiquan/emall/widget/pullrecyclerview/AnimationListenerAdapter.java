/*
 * No-op implementation of Animation.AnimationListener; being package-private, it lets listeners in
 * this package override only the callbacks they need, such as onAnimationEnd.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.view.animation.Animation;

/**
 * Animation listener with empty methods; subclasses override the ones they need.
 */
class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
