/*
 * Keeps items in an internal ArrayList and turns them into rows for a list widget by reusing
 * views. getView creates a row and its holder only when no recycled view is offered, stores the
 * holder in the view's tag and reads it back on reuse. It then calls onItemPrepare and the bind
 * chain. The item mutators only change the list; nothing here calls notifyDataSetChanged, so
 * callers do that to refresh the widget.
 */
package com.briviza.mobile.weiquan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据模型适配器
 * 
 * @param <Model>
 *            数据模型类型
 * @param <T>
 *            ViewHolder类型
 */
public abstract class ModelAdapter<Model, T extends ViewHolder> extends
		BaseAdapter {
	/** 数据源 */
	private List<Model> items = null;

	public Context context;

	public ModelAdapter(Context context) {
		this.context = context;
		items = new ArrayList<Model>();
		inflater = LayoutInflater.from(context);
	}

	protected void onItemPrepare(int position, View convertView,
			ViewGroup parent) {
	}

	/** Layout Inflater */
	private LayoutInflater inflater;

	/** 创建View */
	protected abstract View createView(LayoutInflater inflater,
			ViewGroup parent, int viewType);

	/** 创建ViewHolder */
	protected abstract T createViewHolder(View convertView, int viewType);

	/** 绑定ViewHolder数据; subclasses override this or one of the older names below */
	protected void bindViewHolder(T viewHolder, int position, int viewType) {
		// The default chain runs bindViewHolder, bindHolder, bindView, onBindViewHolder, so a
		// subclass may override any one of them. An override that does not call super cuts off the
		// later ones.
		bindHolder(viewHolder, position, viewType);
	}

	protected void bindHolder(T viewHolder, int position, int viewType) {
		bindView(viewHolder, position, viewType);
	}

	protected void bindView(T viewHolder, int position, int viewType) {
		onBindViewHolder(viewHolder, position, viewType);
	}

	protected void onBindViewHolder(T viewHolder, int position, int viewType) {
	}

	/** 添加Item数据 */
	public final void addItem(Model model) {
		if (model != null) {
			this.items.add(model);
		}
	}

	/** 获取ItemCount */
	public final int itemCount() {
		return items.size();
	}

	/** 移除 */
	public final void removeItem(Model model) {
		if (model != null) {
			// Removes only the first element that equals model.
			this.items.remove(model);
		}
	}

	/** 移除 */
	public final void removeItemAt(int position) {
		// Out-of-range positions are ignored: with 3 items, position 3 or -1 leaves the list
		// unchanged.
		if (position >= 0 && position < itemCount()) {
			this.items.remove(position);
		}
	}

	/** 更新数据 */
	public final void replaceItems(List<Model> items) {
		// A null list keeps the current items. Elements are copied into the adapter's own list, so
		// later changes to the argument do not reach it.
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public final List<Model> getItems() {
		// Returns the live backing list, so changes made through it alter the adapter's data
		// directly.
		return this.items;
	}

	public final void addAllItems(List<Model> items) {
		if (items != null) {
			this.items.addAll(items);
		}
	}

	public final void clearItems() {
		this.items.clear();
	}

	public int getCount() {
		return itemCount();
	}

	public Model getItem(int position) {
		// Positions at or past the end give null: with 3 items, getItem(5) returns null.
		return this.items.size() > position ? this.items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		int viewType = getItemViewType(position);

		T viewHolder = null;

		// The holder tagged on first creation is what the cast reads back when this row view is
		// recycled.
		if (convertView == null) {
			convertView = createView(inflater, parent, viewType);
			viewHolder = createViewHolder(convertView, viewType);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (T) convertView.getTag();
		}

		onItemPrepare(position, convertView, parent);

		bindViewHolder(viewHolder, position, viewType);

		return convertView;
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}
}
