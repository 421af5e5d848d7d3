/*
 * Holds the UITaskHeaderView that itself forms TaskAdapter's header row.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UITaskHeaderView;

class TaskHeaderViewHolder extends ViewHolder{

	UITaskHeaderView header;
	
}
