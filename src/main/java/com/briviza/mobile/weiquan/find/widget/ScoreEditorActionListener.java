/*
 * Editor action handler for the score input. On the send action or an Enter key event it hides the
 * soft keyboard for the score field and reports the action as consumed. Any other action returns
 * false, so default handling continues.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.briviza.mobile.weiquan.util.AppUtils;

class ScoreEditorActionListener implements TextView.OnEditorActionListener {

	final UIMultiScoreView scoreView;
	
	ScoreEditorActionListener(UIMultiScoreView scoreView) {
		this.scoreView = scoreView;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,  KeyEvent event) {
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_SEND  || 
				event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			AppUtils.setSoftInputVisible(scoreView.scoreEdit, false);
			consumed = true;
		}
		return consumed;
	}

}
