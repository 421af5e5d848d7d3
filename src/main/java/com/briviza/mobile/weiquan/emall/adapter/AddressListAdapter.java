/*
 * Backs a list of shipping addresses. setItems swaps in the caller's list. getView inflates or
 * reuses a row, fills the contact line and the full address, and attaches a click listener that
 * opens that address in the editor. The context field is package-visible because
 * AddressActionClickListener reads it to start the editor.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.util.ViewFinder;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {
    Context context;
    private ArrayList<AddressItem> items = new ArrayList<>();

    public AddressListAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it. Null is ignored and an empty
     * list is accepted. No change notification is sent, so the caller must call
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<AddressItem> items){
        if(items != null){
            this.items = items;
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no view to recycle.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.emall_address_item_layout, null);
        }

        LinearLayout layout =  (LinearLayout) ViewFinder.findCachedView(convertView, R.id.address_item_edt_layout);
        TextView username = (TextView) ViewFinder.findCachedView(convertView, R.id.address_item_username);
        TextView text = (TextView) ViewFinder.findCachedView(convertView, R.id.address_item_text);
        AddressItem item = (AddressItem) getItem(position);
        username.setText(item.getAddress_user() + "    " + item.getAddress_phone());

        // A null or empty district becomes an empty string, so province P, city C, no district and
        // street S reads "P C -S".
        String area = TextUtils.isEmpty(item.getAddress_district_text()) ? "" : item.getAddress_district_text();
        text.setText(item.getAddress_province_text() + " " + item.getAddress_city_text() + " " + area + "-" + item.getAddress_text());
        // A new listener is attached on every bind, so a recycled row always opens the item it
        // currently shows.
        layout.setOnClickListener(new AddressActionClickListener(this, item));
        return convertView;
    }

}
