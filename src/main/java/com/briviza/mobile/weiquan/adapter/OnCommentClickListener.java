/*
 * A callback that receives a clicked view together with the comment it shows.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.CommentModel;

public interface OnCommentClickListener {

    void onCommentClick(View view, CommentModel comment);
}
