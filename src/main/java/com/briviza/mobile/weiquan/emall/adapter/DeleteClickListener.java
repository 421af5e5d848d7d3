/*
 * Passes a tap on an order row's delete control to the adapter's OrderActionListener.onCancel,
 * with the order at the position captured when the row was bound.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final OrderItemAdapter orderItemAdapter;
    final int position;

    DeleteClickListener(OrderItemAdapter orderItemAdapter, int position) {
        this.orderItemAdapter = orderItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        orderItemAdapter.listener.onCancel(orderItemAdapter.getOrderItem(position));
    }
}
