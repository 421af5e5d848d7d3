/*
 * Passes a tap on an order row's buy control to the adapter's OrderActionListener.onBuy, with the
 * order at the position captured when the row was bound.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final OrderItemAdapter orderItemAdapter;
    final int position;

    BuyClickListener(OrderItemAdapter orderItemAdapter, int position) {
        this.orderItemAdapter = orderItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        orderItemAdapter.listener.onBuy(orderItemAdapter.getOrderItem(position));
    }
}
