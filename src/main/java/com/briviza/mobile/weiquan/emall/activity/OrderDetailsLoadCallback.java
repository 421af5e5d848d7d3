/*
 * Loads an order's details as an ApiResult of ShopOrderInfo and stores the single record in
 * activity.orderInfo. OrderDetailsPayListener later reads getG_name from that field. The record is
 * shown only when it is present. A failed reply shows a toast with the server message and a retry
 * prompt, while a network error shows the retry prompt with no toast.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.bean.ShopOrderInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.ToastUtil;

class OrderDetailsLoadCallback extends com.android.volley.b.b {
    final OrderDetailsActivity activity;

    OrderDetailsLoadCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public ApiResult<ShopOrderInfo> request(String url) {
        return ApiResult.parse(ShopOrderInfo.class, url);
    }

    public void handleResult(ApiResult<ShopOrderInfo> result) {
        if (result.isSuccess()) {
            // When the reply holds no single record, this sets orderInfo to null.
            activity.orderInfo = result.getData().getSingle();
            if (activity.orderInfo != null) {
                activity.showOrderInfo(activity.orderInfo);
            }
            // Called on every successful reply, even when the record was missing and nothing was
            // shown.
            activity.hideLoading();
        } else {
            ToastUtil.show(activity, result.getMessage());
            activity.promptView.showRetry();
        }
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        activity.promptView.showRetry();
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
