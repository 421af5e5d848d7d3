/*
 * Checks the score field after each edit and updates the price shown by UIMultiScoreView. Empty
 * text is priced as zero points. A leading zero, a value above the maximum or text that doesn't
 * parse shows a toast, clears the field and prices the maximum. Any other value is priced as
 * typed.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.briviza.mobile.weiquan.util.ToastUtil;

class ScoreTextWatcher implements TextWatcher {

	final UIMultiScoreView scoreView;
	
	ScoreTextWatcher(UIMultiScoreView scoreView) {
		this.scoreView = scoreView;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			scoreView.updatePrice(0, scoreView.pricePerScore);
			
		} else if (s.toString().startsWith("0")) {
			ToastUtil.showToast(scoreView.getContext(),"请输入大于等于1的积分");
			// Clearing the field runs this watcher again with empty text, which prices zero
			// points; the next line then shows the price of the maximum.
			scoreView.scoreEdit.setText("");
			scoreView.updatePrice(scoreView.maxScore, scoreView.pricePerScore);
		} else {
			try {
				// Text such as "12a" or a number beyond the int range throws here and lands in the
				// catch.
				int editscore = Integer.valueOf(s.toString());
				if (editscore > scoreView.maxScore) {
					ToastUtil.showToast(scoreView.getContext(),"您输入的积分以大于你所拥有的积分,请重新输入");
					scoreView.scoreEdit.setText("");
					scoreView.updatePrice(scoreView.maxScore, scoreView.pricePerScore);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(scoreView.getContext(),"请输入有效数字");
				scoreView.scoreEdit.setText("");
				scoreView.updatePrice(scoreView.maxScore, scoreView.pricePerScore);
				return;
			}
			scoreView.updatePrice(Integer.valueOf(s.toString()), scoreView.pricePerScore);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
