/*
 * Builds and shows a two-button dialog asking the user to rate the app. The app name is inserted
 * into the message, and each button gets its own listener class holding the context.
 */
package com.briviza.mobile.weiquan.util;

import android.app.AlertDialog;
import android.content.Context;

import com.briviza.mobile.education.R;

public class RateDialog {

	public static void showRateDialog(Context context) {
		String name = context.getString(R.string.app_name);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.str_rate_title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// The app name fills the format argument of the rating message string.
		builder.setMessage(context.getString(R.string.str_rate_message, name));
		// Rating opens the market; later only closes the dialog.
		builder.setPositiveButton(R.string.str_rate_button_ok_text,
				new RatePositiveListener(context));
		builder.setNegativeButton(R.string.str_rate_button_cancel_text,
				new RateNegativeListener(context));
		builder.create().show();
	}

}
