package com.briviza.mobile.weiquan.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RunnableEditorActionListener implements TextView.OnEditorActionListener {

	final Runnable runnable;
	
	RunnableEditorActionListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		final boolean handled;
		// Done, Search and Send actions, or a hardware Enter key, run the action; an Enter key
		// event triggers it on key down only, and key up is consumed without running it.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_SEND
				|| event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				runnable.run();
			}
			handled = true;
		} else {
			handled = false;
		}
		// Returning true consumes the action, so the keyboard's default handling is skipped.
		return handled;
	}

}
