/*
 * Forwards a row click to the adapter's comment listener, with the item at the position fixed when
 * the listener was made. Each row therefore needs its own instance.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.CommentModel;

class CommentItemClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentItemClickListener(CommentAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // When no listener is set, the click is ignored and getItem is not called.
        if (adapter.commentClickListener != null) {

            adapter.commentClickListener.onCommentClick(
                    v, (CommentModel) adapter.getItem(position));
        }
    }
}
