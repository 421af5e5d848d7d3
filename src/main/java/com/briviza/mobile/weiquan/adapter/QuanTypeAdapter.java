/*
 * Shows QuanType entries as single checkable text rows in a selection list, using ModelAdapter's
 * create-view, create-holder and bind steps. Each row's id is the type's id string parsed as a
 * long.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanType;

public class QuanTypeAdapter extends ModelAdapter {

    public QuanTypeAdapter(Context context) {
        super(context);
    }

    protected CheckedViewHolder createQuanTypeHolder(View view, int position) {
        CheckedViewHolder holder = new CheckedViewHolder();
        // The label is looked up once per row by the standard text1 id and cast to
        // CheckedTextView.
        holder.label = (CheckedTextView) view.findViewById(android.R.id.text1);
        return holder;
    }

    protected void bindQuanTypeHolder(CheckedViewHolder viewHolder, int position, int viewType) {
        QuanType quanType = (QuanType) getItem(position);
        viewHolder.label.setText(quanType.getText());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weiquan_select_list_item, parent, false);
        return view;
    }

    @Override
    protected ViewHolder createViewHolder(View view, int position) {
        return createQuanTypeHolder(view, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position, int viewType) {
        bindQuanTypeHolder((CheckedViewHolder) holder, position, viewType);
    }

    @Override
    public long getItemId(int position) {
        QuanType quanType = (QuanType) getItem(position);
        // getId must hold a decimal number: a non-numeric or null id makes Long.parseLong throw
        // NumberFormatException. For example, "12" gives 12L.
        return Long.parseLong(quanType.getId());
    }
}
