/*
 * Feeds a list view with category tiles, each showing an image, a name and a count of styles.
 * setItems copies the given list into the adapter's own list. getView inflates a row only when no
 * recycled one is given, keeps its child views in a BestTypeViewHolder stored as the row's tag,
 * and fills them for each position.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.BestTypeItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;

public class BestTypeAdapter extends BaseAdapter {
	private ArrayList<BestTypeItem> items = new ArrayList<BestTypeItem>();
	private Context context;

	public BestTypeAdapter(Context context) {
		this.context = context;
	}
	
	public BestTypeItem getItemAt(int index) {
		return items.get(index);
	}

	/**
	 * A null or empty list is ignored and the previous items stay; nothing here notifies the list
	 * view, so the caller calls notifyDataSetChanged to redraw.
	 */
	public void setItems(ArrayList<BestTypeItem> items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BestTypeViewHolder holder = null;
		if (convertView == null) {
			holder = new BestTypeViewHolder(this);
			convertView = View.inflate(context, R.layout.emall_carlorful_item_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.carlorful_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.carlorful_item_name);
			holder.count = (TextView) convertView.findViewById(R.id.carlorful_item_num);
			convertView.setTag(holder);
		} else {
			holder = (BestTypeViewHolder) convertView.getTag();	
		}
		
		BestTypeItem item = getItemAt(position);
		// The image is requested only for a non-empty URL, and the cast needs the adapter's
		// context to be an Activity.
		if (!TextUtils.isEmpty(item.getImg_url())) {
			GlideImageLoader.load((Activity) context, item.getImg_url(), holder.image);
		}
		holder.name.setText(item.getText());		
		// A count of 12 reads as "12款".
		holder.count.setText(item.getGcount() + "款");	
	
		return convertView;
	}	
}
