/*
 * On click, hides the history-words view and then clears the saved search words through PrefsUtil,
 * using the view's context.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

import com.briviza.mobile.weiquan.util.PrefsUtil;

class HistoryWordsCloseListener implements View.OnClickListener {
    final UIHistoryWords words;

    HistoryWordsCloseListener(UIHistoryWords words) {
        this.words = words;
    }

    @Override
    public void onClick(View v) {
        words.setVisibility(View.GONE);
        PrefsUtil.clearSearchWords(words.getContext());
    }
}
