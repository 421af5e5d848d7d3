/*
 * Loads an order with the same parseOrderBack parser that order submission uses, stores the single
 * record in orderInfo and calls fillViews. Any parsed result, failed or not, hides the prompt and
 * defaultBgLayout. A network error shows defaultBgLayout again together with a retry prompt.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.JsonResultParser;

class OrderInfoLoadCallback extends com.android.volley.b.b {
    final OrderInfoActivity activity;

    OrderInfoLoadCallback(OrderInfoActivity activity) {
        this.activity = activity;
    }

    public ApiResult<OrderBackInfo> request(String url) {
        return JsonResultParser.parseOrderBack(url);
    }

    public void handleResult(ApiResult<OrderBackInfo> result) {
        // On failure, orderInfo and the views are left as they were, but the covering layout is
        // still removed.
        if (result.isSuccess()) {
            activity.orderInfo = result.getData().getSingle();
            activity.fillViews();
        }
        activity.promptView.hide();
        activity.defaultBgLayout.setVisibility(View.GONE);
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        // defaultBgLayout is made visible here and hidden again by handleResult when a later load
        // returns a result.
        activity.defaultBgLayout.setVisibility(View.VISIBLE);
        activity.promptView.showRetry();
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
