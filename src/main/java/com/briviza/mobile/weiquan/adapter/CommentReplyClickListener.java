/*
 * Opens the personal page of a comment's author. It reads the CommentModel from the view's tag
 * keyed by R.id.tag_first, not from the plain tag.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentReplyClickListener(CommentAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The view must carry a CommentModel under this key, because the next line calls into it
        // without a null check.
        CommentModel model = (CommentModel) view.getTag(R.id.tag_first);

        IntentLauncher.openPersonal(adapter.context, model.getUser_id());
    }
}
