/*
 * List adapter holding its own copy of the DiscoverMoneyItem entries. Each row shows the item's
 * text, its price followed by 元, and an image whose selected state mirrors the item's selected
 * flag. selectByGid marks the items whose gid matches, clears the rest and redraws the rows, while
 * setItems replaces the contents.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.find.model.DiscoverMoneyItem;

import java.util.ArrayList;

public class RadioItemAdapter extends BaseAdapter {

	final UIRadioListView listView;
	private ArrayList<DiscoverMoneyItem> items = new ArrayList<DiscoverMoneyItem>();
	private Context context;
	
	public RadioItemAdapter(UIRadioListView listView, Context context) {
		this.listView = listView;
		this.context = context;
	}
	
	/**
	 * An empty gid leaves the selection unchanged; when nothing matches, every item ends up
	 * unselected.
	 */
	public void selectByGid(String gid) {
		if (TextUtils.isEmpty(gid) || items == null) {
			return;
		}
		
		for (DiscoverMoneyItem one : items) {
			if (gid.equals(one.getGid())) {
				one.setIsSelected(true);
			} else {
				one.setIsSelected(false);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setItems(ArrayList<DiscoverMoneyItem> items) {
		// A null or empty list is ignored, so the previous items stay shown; otherwise the entries
		// are copied into the adapter's own list.
		if (items == null || items.size() <= 0) {
			return;
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, but their child views are looked up again on every call.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.discover_common_raidobutton_layout, null);
		}
		
		TextView title, subTitle;
		ImageView radioButton;
		title = (TextView) convertView.findViewById(R.id.discover_radio_title);
		subTitle = (TextView) convertView.findViewById(R.id.discover_radio_subtitle);
		radioButton = (ImageView) convertView.findViewById(R.id.discover_radiobutton);
		
		DiscoverMoneyItem item;
		item = (DiscoverMoneyItem) getItem(position);
		radioButton.setSelected(item.isSelected());
		title.setText(item.getText());
		
		if (!TextUtils.isEmpty(String.valueOf(item.getPrice()))) {
			subTitle.setVisibility(View.VISIBLE);
			// The price is followed by the currency suffix 元.
			subTitle.setText(String.valueOf(""  + item.getPrice() + "元"));
		} else {
			subTitle.setVisibility(View.GONE);
		}
		return convertView;
	}

}
