/*
 * Handles the rating dialog's negative button by only dismissing the dialog; the stored context is
 * never read.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.content.DialogInterface;

final class RateNegativeListener implements DialogInterface.OnClickListener {

	final Context context;

	RateNegativeListener(Context c) {
		context = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
