/*
 * Forwards a click to the CommentAdapter's comment listener, passing the CommentModel stored as
 * the view's plain tag. Nothing happens when no listener is set.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.CommentModel;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The view must carry a CommentModel as its plain tag before it is clicked.
        CommentModel model = (CommentModel) view.getTag();

        if (adapter.commentClickListener != null) {

            adapter.commentClickListener.onCommentClick(view, model);
        }
    }
}
