/*
 * Scroll listener that adds each vertical scroll step to the header's scrollY and moves the header
 * up by that running total, so it tracks the content.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.support.v7.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener{

    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader header) {
        super();
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        header.scrollY += dy;
        header.setTranslationY(-header.scrollY);
    }
}
