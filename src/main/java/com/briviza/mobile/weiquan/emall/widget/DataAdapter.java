/*
 * Base list adapter that keeps rows in an internal list, appends batches and refreshes the view,
 * and leaves title, subtitle and selection to subclasses; UIMultiListView calls those hooks when a
 * row is chosen.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class DataAdapter<T> extends BaseAdapter {

    private ArrayList<T> items = new ArrayList<T>();
    private Context context;
    public DataAdapter(Context context) {
        this.context = context;

    }

    public abstract String getTitle2(int position);

    public ArrayList<T> getItems()
    {
        return items;
    }

    /**
     * Null or empty lists are ignored and trigger no refresh; otherwise rows are appended after
     * the existing ones.
     */
    public void addItems(List<T> objects) {
        if (objects != null && objects.size() > 0) {
            items.addAll(objects);
            notifyDataSetChanged();
        }

    }

    public abstract String getSubTitle2(int position);

    public abstract void select(int position);

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
