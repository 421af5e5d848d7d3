/*
 * Handles the rating dialog's positive button by passing the stored context to
 * IntentLauncher.handleRateChoice, then dismissing.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.content.DialogInterface;

final class RatePositiveListener implements DialogInterface.OnClickListener {

	final Context context;

	RatePositiveListener(Context c) {
		context = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentLauncher.handleRateChoice(context);
		dialog.dismiss();
	}

}
