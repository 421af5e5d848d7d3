/*
 * Backs a list of special goods rows. setItems replaces, and addItems appends to, an internal copy
 * of the caller's list. getView inflates or reuses a row, looks up its views through ViewFinder,
 * and fills the image, name, price and struck-through original price from the item at that
 * position.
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
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.util.ViewFinder;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;

public class SpecialItemAdapter
        extends BaseAdapter {
    private Context context;
    /**
     * Created here and only cleared or appended to, so it is never null. Callers' lists are
     * copied, not kept.
     */
    private ArrayList<SpecialGItem> items = new ArrayList<>();

    public SpecialItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside the list.
     */
    public SpecialGItem getSpecialItem(int position) {
        return this.items.get(position);
    }

    /**
     * A null or empty list is ignored, so the list cannot be emptied through this method. No
     * change notification is sent.
     */
    public void setItems(ArrayList<SpecialGItem> items) {
        if ((items != null) && (items.size() > 0)) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page after the existing rows, again ignoring null or empty input.
     */
    public void addItems(ArrayList<SpecialGItem> items) {
        if ((items != null) && (items.size() > 0)) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSpecialItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        View convertView = view;
        // A new row is inflated only when the list has no view to reuse.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.emall_special_item_layout, null);
        }
        ImageView image = (ImageView) ViewFinder.findCachedView(convertView, R.id.special_item_img);
        TextView name = (TextView) ViewFinder.findCachedView(convertView, R.id.special_item_name);
        TextView price = (TextView) ViewFinder.findCachedView(convertView, R.id.special_item_price);
        TextView originPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.special_item_oprice);
        // 16 is the value of Paint.STRIKE_THRU_TEXT_FLAG, so the original price is drawn crossed
        // out. It is reapplied on every bind.
        originPrice.getPaint().setFlags(16);
        SpecialGItem specialGItem = getSpecialItem(position);
        // The context must be an Activity for the loader call. An item with no image URL skips
        // loading.
        if (!TextUtils.isEmpty(specialGItem.getImg_url())) {
            GlideImageLoader.load((Activity) this.context, specialGItem.getImg_url(), image);
        }
        name.setText(specialGItem.getTitle());
        // Prices get a yuan sign prefix, so price "12" and original price "20" show as "￥12" and
        // "￥20".
        price.setText("￥" + specialGItem.getPrice());
        originPrice.setText("￥" + specialGItem.getOprice());
        return convertView;
    }
}
