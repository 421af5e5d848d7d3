/*
 * Renders epoch times as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, taking either
 * milliseconds or a string of Unix seconds.
 */
package com.briviza.mobile.weiquan.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

	// millis: milliseconds since the epoch
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * A server add_time is Unix seconds as digits; anything else (a time this app formatted
	 * itself, such as a chat message just sent) is returned as it is.
	 */
	public static String formatTime(String time) {
		if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
			// Seconds times 1000 gives the milliseconds the long overload expects; a null or empty
			// string skips this and is returned as it is.
			return formatTime(Long.parseLong(time) * 1000);
		}
		return time;
	}
}
