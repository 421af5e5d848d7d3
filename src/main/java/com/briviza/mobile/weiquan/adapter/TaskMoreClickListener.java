/*
 * Click handler for TaskAdapter's more row: it opens the user task screen with the adapter's
 * context, the same target as onLoadMore.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.util.IntentLauncher;

class TaskMoreClickListener implements View.OnClickListener {

	final TaskAdapter adapter;

	TaskMoreClickListener(TaskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		IntentLauncher.openUserTask(adapter.context);
	}

}
