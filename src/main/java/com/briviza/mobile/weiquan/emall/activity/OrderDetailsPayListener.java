/*
 * Handles the payment outcome on the order details screen. On success it opens the order info page
 * for orderId and the order's getG_name, hides loading and finishes the activity. On failure it
 * always hides loading, and for status "8000" it also shows a short toast and hides payButton.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.pay.Pay;

class OrderDetailsPayListener extends Pay.PayBackLinListener {
    final OrderDetailsActivity activity;

    OrderDetailsPayListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void paySuccess(String result, String status) {
        super.paySuccess(result, status);
        // Reads activity.orderInfo, which OrderDetailsLoadCallback sets from the loaded order.
        Navigator.openOrderInfo(activity, activity.orderId, activity.orderInfo.getG_name());
        activity.hideLoading();
        activity.finish();
    }

    @Override
    protected void payFail(String result, String status, String memo) {
        super.payFail(result, status, memo);
        // "8000": payment result still being confirmed
        if (TextUtils.equals(status, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
            // Only this status hides the pay button; every other failure status leaves it visible.
            activity.payButton.setVisibility(View.GONE);
        }
        activity.hideLoading();
    }
}
