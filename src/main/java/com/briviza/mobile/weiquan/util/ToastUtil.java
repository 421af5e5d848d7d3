/*
 * Shows a short toast from any thread by checking whether the caller runs on the main looper and
 * otherwise posting the same toast to a main-thread Handler; every overload, including showToast,
 * ends in show(Context, CharSequence).
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts that may be asked for from any thread (ResponseParser toasts while parsing in the
 * background): off the main thread the toast is posted to it.
 */
public class ToastUtil {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void show(final Context context, final CharSequence text) {
		// A thread without a looper gets null from myLooper, which also fails this test and takes
		// the posting branch.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void show(Context context, int resId) {
		show(context, context.getText(resId));
	}

	public static void show(Context context, int resId, Object... args) {
		show(context, context.getString(resId, args));
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
