/*
 * Holds the title and the nested task list of one group row in TaskListAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TaskListHolder extends ViewHolder {

	TextView title;
	ListView list;

}
