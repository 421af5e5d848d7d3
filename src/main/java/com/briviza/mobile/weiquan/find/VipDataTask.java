/*
 * Loads and applies data for the VIP purchase screen in one of two modes, chosen by dataType.
 * requestData logs the incoming string under the activity's page name and parses it as pay info or
 * order info. On success, common data fills commonInfo, the money and score views, and then
 * refreshes the VIP info. Order data stores orderInfo and calls payWithOrder. On error, the empty
 * view shows its error state.
 */
package com.briviza.mobile.weiquan.find;

import com.android.volley.b.b;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.find.api.ResultParser;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.util.ToastUtil;

class VipDataTask extends b {
    final DiscoverVipActivity activity;
    private String dataType;

    public VipDataTask(DiscoverVipActivity activity, String dataType) {
        this.activity = activity;
        this.dataType = dataType;
    }

    /**
     * The argument is logged and parsed exactly as given; dataType only decides which parser key
     * is used.
     */
    public Result requestData(String url) {
        String data = url;
        Logger.debug(activity.pageName, "discover_vip_common: " + data);
        Result result;
        if (dataType.equals("common_data")) {
            result = ResultParser.parseResult(data, "discover_pay_info");
        } else if (dataType.equals("order_data")) {
            result = ResultParser.parseResult(data, "discover_order_info");
        } else {
            // "commit_data" and any other type are parsed as pay info
            result = ResultParser.parseResult(data, "discover_pay_info");
        }
        return result;
    }

    /**
     * The result must not be null. A successful result of any other type stores nothing. The
     * content view is shown after every outcome, including a failure toast.
     */
    public void handleResult(Result result) {
        Result ret = result;
        if (ret.isSuccess()) {
            if (dataType.equals("common_data")) {
                this.activity.commonInfo = (DiscoverPayCommonInfo) ret.getData();
                this.activity.moneyView.setData(this.activity.commonInfo);
                this.activity.scoreView.setScoreInfo(this.activity.commonInfo.getIntegral(), this.activity.commonInfo.getRate());
                // Runs last, so the VIP info is refreshed after commonInfo and both views already
                // hold the new data.
                this.activity.refreshVipInfo();
            } else if (dataType.equals("order_data")) {
                this.activity.orderInfo = (DiscoverOrderInfo) ret.getData();
                this.activity.payWithOrder(this.activity.orderInfo);
            }
        } else {
            ToastUtil.show(activity, ret.getMessage());
        }
        this.activity.emptyView.showContent();
    }

    @Override
    public Object doInBackground(Object o) {
        return requestData((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        this.activity.emptyView.showError();
    }

    @Override
    public void onPostExecute(Object obj) {
        handleResult((Result) obj);
    }
}
