/*
 * Backs a list of orders, binding each NewOrderItem to a row that shows status, title, paid and
 * total price, an image and up to three action controls. The adapter keeps its own list, filled by
 * setItems or appendItems. Each bound row gets new click listeners that remember its position and
 * report the order at that position to the OrderActionListener given to setListener. Which
 * controls are visible follows the order's delete status.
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
import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.util.ViewFinder;
import com.briviza.mobile.weiquan.util.BitmapHelper;

import java.util.ArrayList;

public class OrderItemAdapter extends BaseAdapter {
    /**
     * The adapter's own list; callers' lists are added into it rather than kept.
     */
    private ArrayList<NewOrderItem> items = new ArrayList<NewOrderItem>();
    private Context context;
    /**
     * Read by the row click listeners when a control is tapped, so it has to be set before then.
     */
    OrderActionListener listener;

    public OrderItemAdapter(Context context) {
        this.context = context;
    }

    public NewOrderItem getOrderItem(int position) {
        return items.get(position);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents only when the new list has items; a null or empty list leaves the old
     * items showing. Neither this nor appendItems calls notifyDataSetChanged, so the caller must.
     */
    public void setItems(ArrayList<NewOrderItem> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void appendItems(ArrayList<NewOrderItem> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.emall_order_item_layout, null);
        }
        TextView itemTypeText = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_type);
        TextView itemOrderIdText = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_orderid_textview);
        ImageView itemTitleImg = (ImageView) ViewFinder.findCachedView(convertView, R.id.order_item_title_img);
        TextView itemPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_price);
        TextView itemOrginPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_oprice);
        TextView itemCancelText = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_cancel);
        TextView itemBuyText = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_buy);
        TextView deleteBuyText = (TextView) ViewFinder.findCachedView(convertView, R.id.order_item_delete);
        final NewOrderItem orderItem = getOrderItem(position);
        itemTypeText.setText(orderItem.getStatus_text());
        itemOrderIdText.setText(orderItem.getTitle());
        // Both prices get a currency sign prefix and are shown as the bean returns them, with no
        // formatting.
        itemPrice.setText("￥" + orderItem.getPay_fee());
        itemOrginPrice.setText("￥" + orderItem.getTotal_price());
        // New listeners are made on every bind, so a recycled row reports the position it now
        // shows.
        itemCancelText.setOnClickListener(new CancelClickListener(OrderItemAdapter.this, position));
        itemBuyText.setOnClickListener(new BuyClickListener(OrderItemAdapter.this, position));
        deleteBuyText.setOnClickListener(new DeleteClickListener(OrderItemAdapter.this, position));
        // With an empty image URL the recycled image is cleared of the previous order's picture.
        if (!TextUtils.isEmpty(orderItem.getImg_url())) {
            // The cast means context has to be an Activity whenever an image URL is present.
            BitmapHelper.load((Activity) context, orderItem.getImg_url(), itemTitleImg);
        } else {
            itemTitleImg.setImageDrawable(null);
        }
        // Delete status "1" shows cancel and buy, "2" shows only delete, and "0" hides all three;
        // any other value leaves whatever visibility a recycled row had, or the layout defaults on
        // a fresh row.
        if ("1".equals(orderItem.getDelete_status())) {
            itemCancelText.setVisibility(View.VISIBLE);
            deleteBuyText.setVisibility(View.GONE);
            itemBuyText.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderItem.getDelete_status())) {
            itemCancelText.setVisibility(View.GONE);
            deleteBuyText.setVisibility(View.VISIBLE);
            itemBuyText.setVisibility(View.GONE);
        } else if ("0".equals(orderItem.getDelete_status())) {
            itemCancelText.setVisibility(View.GONE);
            deleteBuyText.setVisibility(View.GONE);
            itemBuyText.setVisibility(View.GONE);
        }
        return convertView;
    }
}
