/*
 * Converts a dp value to pixels using the display density from the context's resources; zero
 * returns zero directly.
 */
package com.briviza.mobile.weiquan.emall.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * 单位转换
	 */
	public static int dpToPx(final Context context, final int dpValue) {
		return dpValue == 0 ? 0 : (int) (context.getResources().getDisplayMetrics().density * (dpValue-0.5f));
	}
	
}
