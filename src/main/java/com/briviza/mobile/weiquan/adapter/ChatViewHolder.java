/*
 * Caches the content, avatar and time views of one chat row so getView can skip findViewById when
 * a row is reused.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.TextView;

import com.briviza.mobile.weiquan.widget.CircleImageView;

class ChatViewHolder {

	TextView content;

	CircleImageView avatar;

	TextView time;

}
