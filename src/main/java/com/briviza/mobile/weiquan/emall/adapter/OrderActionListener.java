/*
 * Receives the order behind a tapped control in an order row.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;

public interface OrderActionListener {
    void onCancel(NewOrderItem item);

    void onBuy(NewOrderItem item);
}
