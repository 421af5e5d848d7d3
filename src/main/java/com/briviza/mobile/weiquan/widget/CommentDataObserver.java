/*
 * Forwards adapter data-change notifications to the comment view, calling UICommentView.refresh
 * after the base DataSetObserver handling.
 */
package com.briviza.mobile.weiquan.widget;

import android.database.DataSetObserver;

class CommentDataObserver extends DataSetObserver {
    final UICommentView view;
    CommentDataObserver(UICommentView view) {
        this.view = view;
    }
    @Override
    public void onChanged() {
        super.onChanged();
        view.refresh();
    }
}
