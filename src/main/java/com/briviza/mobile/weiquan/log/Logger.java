/*
 * Thin static layer over android.util.Log with several aliases for the same call. Forms without a
 * tag log under "weiquan". d, debug, log and print write at debug level, info and logInfo at info,
 * trace at verbose, and e and error at error, the last with the Throwable's stack.
 */
package com.briviza.mobile.weiquan.log;

import android.content.Context;
import android.util.Log;

/**
 * Static wrappers over android.util.Log; the one-argument forms log under a common tag.
 */
public class Logger {
	private static final String TAG = "weiquan";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	// Logs under the simple class name of the calling screen.
	public static void d(Context context, String msg) {
		Log.d(context.getClass().getSimpleName(), msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void print(String msg) {
		Log.d(TAG, msg);
	}

	public static void trace(String msg) {
		Log.v(TAG, msg);
	}
}
