/*
 * Shows groups of tasks, where each row is a title above a nested ListView that runs its own
 * TaskAdapter2. The nested adapter is created once per row holder and then reused. bindListHolder
 * reconfigures it for the group at that position: it sets the mode, swaps in the items and the
 * listener, then notifies the adapter. Items must be TaskListBean, or the cast in bindListHolder
 * throws.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.TaskListBean;

public class TaskListAdapter extends ModelAdapter {

	/**
	 * Captured when a row is created, so it must be set before rows exist for it to reach them.
	 */
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Passed on at each bind, so a change reaches a row the next time that row is bound.
	 */
	private AdapterView.OnItemSelectedListener itemSelectedListener;

	protected TaskListHolder createListHolder(View view, int type) {
		TaskListHolder holder = new TaskListHolder();

		holder.title = (TextView) view.findViewById(android.R.id.text1);
		holder.list = (ListView) view.findViewById(R.id.weiquan_listview);
		// A zero divider keeps the nested rows flush against each other.
		holder.list.setDividerHeight(0);
		holder.list.setOnItemClickListener(this.itemClickListener);

		holder.list.setAdapter(new TaskAdapter2(context));
		return holder;
	}

	public TaskListAdapter(Context context) {
		super(context);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
		this.itemSelectedListener = l;
	}

	protected void bindListHolder(TaskListHolder holder, int position, int type) {
		TaskListBean list = (TaskListBean) getItem(position);
		holder.title.setText(list.getName());

		// This is the adapter set in createListHolder, reused across groups as rows recycle.
		TaskAdapter2 adapter = (TaskAdapter2) holder.list.getAdapter();
		// The mode is set first so the row count and column count match the new items when the
		// adapter is notified.
		adapter.setMode(list.getType());
		adapter.replaceItems(list.getData());
		adapter.setOnItemSelectedListener(this.itemSelectedListener);

		adapter.notifyDataSetChanged();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent,
			int type) {
		return inflater.inflate(R.layout.weiquan_task_list_item_view, parent,
				false);
	}

	@Override
	protected ViewHolder createViewHolder(View view, int type) {
		return createListHolder(view, type);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void bindViewHolder(ViewHolder holder, int position, int type) {
		bindListHolder((TaskListHolder) holder, position, type);
	}

}
