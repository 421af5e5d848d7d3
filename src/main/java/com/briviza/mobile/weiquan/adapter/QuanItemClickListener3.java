/*
 * Opens the search-more screen for the adapter's current keyword when the footer text is clicked,
 * reading the context and keyword at click time.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.util.IntentLauncher;

/**
 * Applied to the footer to search for more results.
 */
class QuanItemClickListener3 implements View.OnClickListener {
final QuanListAdapter5 adapter;

QuanItemClickListener3(QuanListAdapter5 adapter) {
        this.adapter = adapter;
        }

@Override public void onClick(View v) {
        IntentLauncher.openSearchMore(adapter.context, adapter.keyword, "2");
        }
}
