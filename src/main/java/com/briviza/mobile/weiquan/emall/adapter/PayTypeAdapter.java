/*
 * Lists payment options as rows with a selection marker, an icon chosen by item id and an optional
 * subtitle; select keeps one item marked and redraws.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.PayTypeItem;
import com.briviza.mobile.weiquan.emall.widget.DataAdapter;

import java.util.ArrayList;

public class PayTypeAdapter extends DataAdapter<PayTypeItem> {

    private Context context;

    public PayTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getTitle2(int position) {
        PayTypeItem item = (PayTypeItem) getItem(position);
        return item.getTitle();
    }

    @Override
    public String getSubTitle2(int position) {
        PayTypeItem item = (PayTypeItem) getItem(position);
        return item.getSubTitle();
    }

    @Override
    public void select(int position) {
        // Marks the item at position and clears all others; select(1) on three items leaves only
        // the second selected, and a position outside the list clears them all.
        ArrayList<PayTypeItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            PayTypeItem payTypeItem = items.get(i);
            if (i == (position)) {
                payTypeItem.setSelected(true);
            } else {
                payTypeItem.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.emall_pay_type_item_layout, null);
        }
        TextView title2 = (TextView) convertView.findViewById(R.id.paytype_radio_title);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.paytype_radiobutton);
        ImageView payTypeImg = (ImageView) convertView.findViewById(R.id.paytype_img);
        PayTypeItem item = (PayTypeItem) getItem(position);
        // The marker shows selection through the image view's selected state.
        imageView.setSelected(item.isSelected());
        // Ids "2" and "1" each set their own icon; any other id keeps the icon a recycled row had,
        // or the layout default.
        if (TextUtils.equals(item.getId(), "2")) {
            payTypeImg.setImageResource(R.drawable.ic_alipay_icon);
        } else if (TextUtils.equals(item.getId(), "1")) {
            payTypeImg.setImageResource(R.drawable.ic_wxpay_icon);
        }
        // The view with the title id shows the subtitle, and is hidden when the subtitle is empty.
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            title2.setVisibility(View.VISIBLE);
            title2.setText(item.getSubTitle());
        } else {
            title2.setVisibility(View.GONE);
        }
        return convertView;
    }
}
