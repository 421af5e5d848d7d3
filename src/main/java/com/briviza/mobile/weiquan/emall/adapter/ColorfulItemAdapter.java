/*
 * Shows the text of each colorful item in a simple list, built on ContextListAdapter, which
 * supplies the items list and the context.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;

import java.util.List;

public class ColorfulItemAdapter extends ContextListAdapter<ColorfulItemList> {
	public ColorfulItemAdapter(List<ColorfulItemList> datas, Context context) {
		super(datas, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so every row is built from
		// scratch.
		View view = View.inflate(context, R.layout.emall_colorfulitem, null);
		TextView txtTextView = (TextView) view.findViewById(R.id.col_item_tv);
		ColorfulItemList list = items.get(position);
		txtTextView.setText(list.getText());
		return view;
	}
}
