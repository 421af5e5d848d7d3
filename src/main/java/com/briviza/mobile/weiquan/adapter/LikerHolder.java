/*
 * Holds the single avatar view of a LikerAdapter row.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.CircleImageView;

class LikerHolder extends ViewHolder {
	CircleImageView avatarView;
}
