/*
 * Click handler that expands or collapses the pay list's radio list and keeps the arrow image's
 * selected state matching whether the list is shown.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.view.View;

class PayListToggleListener implements View.OnClickListener  {

	final UIMultiPayList payList;
	
	PayListToggleListener(UIMultiPayList payList) {
		this.payList = payList;
	}
	
	@Override
	public void onClick(View view) {
		// GONE frees the list's space, so the layout shrinks when collapsed.
		if (payList.radioList.getVisibility() == View.VISIBLE) {
			payList.radioList.setVisibility(View.GONE);
			payList.arrowsImage.setSelected(false);
		} else {
			payList.radioList.setVisibility(View.VISIBLE);
			payList.arrowsImage.setSelected(true);
		}
	}

}
