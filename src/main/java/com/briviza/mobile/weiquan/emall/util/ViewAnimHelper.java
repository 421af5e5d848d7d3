/*
 * Animates list rows into view with a combined slide, fade and scale, or snaps them back to their
 * resting state. Both happen only on API 14 and later.
 */
package com.briviza.mobile.weiquan.emall.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewAnimHelper{

	/**
	 * Undoes any leftover animation values so a recycled row draws normally; the pivot is set to
	 * mid-height.
	 */
	private static void resetViewState(View view) {
		ViewCompat.setAlpha(view, 1);
		ViewCompat.setTranslationY(view, 0);
		view.setPivotY(view.getMeasuredHeight() / 2);
		ViewCompat.setScaleX(view, 1);
		ViewCompat.setScaleY(view, 1);
		ViewCompat.animate(view).setInterpolator(null);
	}

	@SuppressLint("NewApi")
	public static void animateIn(View item,int position, int currentListLastAnimatedItem, int lastShowItemPosition) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Plays only when currentListLastAnimatedItem exceeds lastShowItemPosition. For
			// example, with 5 and 3 the row animates, and with 3 and 3 it is reset.
			if (currentListLastAnimatedItem > lastShowItemPosition) {
				AnimatorSet animatorSet = new AnimatorSet();
				ObjectAnimator translationY = ObjectAnimator.ofFloat(item, "translationY", item.getMeasuredHeight() * 2, 0);
				ObjectAnimator alpha = ObjectAnimator.ofFloat(item, "alpha", 0, 1);
				ObjectAnimator scaleX = ObjectAnimator.ofFloat(item, "scaleX", 0.5f, 1);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(item, "scaleY", 0.5f, 1);
				animatorSet.playTogether(translationY, alpha, scaleX, scaleY);
				animatorSet.setInterpolator(new DecelerateInterpolator());
				animatorSet.start();
			} else {
				resetViewState(item);
			}
		}
	}
}
