/*
 * Submits an order and parses the reply with JsonResultParser.parseOrderBack. A successful reply
 * passes its single OrderBackInfo to startPay. A failed reply goes first to handleStockError and
 * then to a toast with the server message. A network error shows a fixed toast. Loading is hidden
 * on every outcome.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.JsonResultParser;
import com.briviza.mobile.weiquan.util.ToastUtil;

class OrderDetailsSubmitCallback extends com.android.volley.b.b {
    final OrderDetailsActivity activity;

    OrderDetailsSubmitCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    public ApiResult<OrderBackInfo> request(String url) {
        return JsonResultParser.parseOrderBack(url);
    }

    public void handleResult(ApiResult<OrderBackInfo> result) {
        if (result.isSuccess()) {
            OrderBackInfo orderBackInfo = result.getData().getSingle();
            // startPay receives whatever getSingle returns, null included.
            activity.startPay(orderBackInfo);
        } else {
            activity.handleStockError(result);
            ToastUtil.show(activity, result.getMessage());
        }
        // Runs after both branches, so loading is hidden whether payment starts or the order is
        // rejected.
        activity.hideLoading();
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        activity.hideLoading();
        ToastUtil.show(activity, "下单失败，请检查网络");
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
