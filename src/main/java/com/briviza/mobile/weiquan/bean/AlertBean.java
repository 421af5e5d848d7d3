/*
 * Carries an alert's background value; hasBackImage is true only when that value is neither null
 * nor empty, and GlobalModel.showAlertWindow relies on it.
 */
package com.briviza.mobile.weiquan.bean;

import android.text.TextUtils;

public class AlertBean extends XModel {

	private String background;

	public String getBackground() {
		return background;
	}

	public boolean hasBackImage() {
		return !TextUtils.isEmpty(background);
	}
}
