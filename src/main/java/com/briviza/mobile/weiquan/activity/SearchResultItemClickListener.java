/*
 * Reloads SearchResultActivity on any list item click. Position, view and id are ignored, so every
 * row triggers the same reload.
 */
package com.briviza.mobile.weiquan.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reload();
    }
}
