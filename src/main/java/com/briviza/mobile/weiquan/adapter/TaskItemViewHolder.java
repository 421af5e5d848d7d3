/*
 * Caches a task row's icon, status arrow, name and integral text for TaskAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TaskItemViewHolder extends ViewHolder{

	ImageView icon;
	
	ImageView arrow;
	
	TextView name;
	
	TextView integral;
	
}
