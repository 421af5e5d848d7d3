/*
 * Static helpers that read the context's display metrics and settings; dip2px, dipToPx and dp2px
 * are aliases of dpToPx.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Screen sizes, dp to pixel conversion and a few device facts.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, so 3 dp at
		// density 1.5 is 4.5 + 0.5, giving 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dpToPx(context, dip);
	}

	public static int dipToPx(Context context, int dip) {
		return dpToPx(context, dip);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		// Pixel size for the current orientation, so width and height swap when the screen turns.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	// The Android id; it needs no permission.
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// One line for the log: model, system version and screen.
	public static String getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return "model:" + Build.MODEL + " android:" + Build.VERSION.RELEASE + " screen:"
				+ dm.widthPixels + "x" + dm.heightPixels + " density:" + dm.density;
	}
}
