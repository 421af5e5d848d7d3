/*
 * Handles the payment outcome on the order info screen. On success it reloads the order through
 * loadOrder so the screen shows fresh data. On failure and on payCheck it hides defaultBgLayout,
 * and for status "8000" it also shows a toast and hides payButton.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briviza.mobile.weiquan.pay.Pay;

class OrderInfoPayListener extends Pay.PayBackLinListener {
    final OrderInfoActivity activity;

    OrderInfoPayListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void paySuccess(String result, String status) {
        super.paySuccess(result, status);
        // Nothing is hidden here; hiding defaultBgLayout is left to OrderInfoLoadCallback when the
        // reloaded order arrives.
        activity.loadOrder();

    }

    @Override
    protected void payFail(String result, String status, String memo) {
        super.payFail(result, status, memo);
        // "8000": payment result still being confirmed
        if (TextUtils.equals(status, "8000")) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
            activity.payButton.setVisibility(View.GONE);
        }
        // Runs for every failure status, not only "8000".
        activity.defaultBgLayout.setVisibility(View.GONE);
    }

    @Override
    protected void payCheck(String result, String status, String memo) {
        super.payCheck(result, status, memo);
        // payCheck only hides the covering layout, without changing the pay button or reloading.
        activity.defaultBgLayout.setVisibility(View.GONE);
    }
}
