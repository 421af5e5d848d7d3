/*
 * Base adapter over a list handed in at construction; counts, items and ids come from that list.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a fixed list of items; subclasses supply getView.
 */
public abstract class ContextListAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected Context context;

	public ContextListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items move.
		return position;
	}
}
