package com.briviza.mobile.weiquan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.briviza.mobile.weiquan.api2.CachedRequest;

/**
 * Asks for search suggestions for the typed word; the "search" tag lets SearchActivity cancel
 * them in onPause.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.requestQueue.a(new CachedRequest("search", s.toString()),
                    new SuggestResultTask("", activity));
        }
    }
}
