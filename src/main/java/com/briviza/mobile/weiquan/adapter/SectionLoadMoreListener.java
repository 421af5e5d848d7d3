/*
 * Forwards a click on the header's load-more control to the adapter's onLoadMore, along with its
 * loadMoreKey.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

class SectionLoadMoreListener implements View.OnClickListener {

    final SectionAdapter section;

    SectionLoadMoreListener(SectionAdapter adapter) {
        this.section = adapter;
    }

    @Override
    public void onClick(View v) {
        // The key is read at click time, so a later setSection call still takes effect.
        section.onLoadMore(section.loadMoreKey);
    }

}
