/*
 * Adapts a list of Integer amounts for a single-choice list. Each amount appears as its decimal
 * text in the platform's single-choice row layout. setData swaps in the whole list and notifies
 * observers so that the list redraws.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward amounts as single-choice rows for RewardDialog. Each item is an Integer, so its toString
 * parses back.
 */
class RewardAdapter extends BaseAdapter {
    private final Context context;
    private List<Integer> data = new ArrayList<Integer>();

    RewardAdapter(RewardDialog dialog, Context context) {
        this.context = context;
    }

    /**
     * Null gives an empty list.
     */
    public void setData(List<Integer> data) {
        this.data = data != null ? data : new ArrayList<Integer>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the root of the platform layout is a text view, which
        // is why the cast holds.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        // String.valueOf renders 50 as "50" and a null element as "null".
        view.setText(String.valueOf(data.get(position)));
        return view;
    }
}
