/*
 * Caches one quan row's views for QuanListAdapter4: avatar, notice icon, title, new-say count,
 * slogan and fans image bar.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UIImageViewBar;

class QuanViewHolder extends ViewHolder{

	ImageView avatar;
	
	ImageView noticeIcon;

	TextView title;
	
	TextView number;

	TextView description;

	UIImageViewBar imageBar;

}
