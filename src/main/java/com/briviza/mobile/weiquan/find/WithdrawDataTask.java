/*
 * Loads and applies data for the points withdrawal screen in one of two modes, chosen by dataType.
 * requestData logs the incoming string and parses it as pay info or order info. On success, common
 * data fills commonInfo, the score view and the messages built from its point value. Order data
 * stores orderInfo and shows the success view for it. A failed request leaves the empty view in
 * its error state.
 */
package com.briviza.mobile.weiquan.find;

import com.android.volley.b.b;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.find.api.ResultParser;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.util.ToastUtil;

class WithdrawDataTask extends b {
    final DiscoverWithdrawActivity activity;
    private String dataType;

    public WithdrawDataTask(DiscoverWithdrawActivity activity, String dataType) {
        this.activity = activity;
        this.dataType = dataType;
    }

    /**
     * The argument is logged and parsed exactly as given; dataType only decides which parser key
     * is used.
     */
    public Result requestData(String url) {
        String data = url;
        Logger.debug(activity.pageName, "discover_Withdraw_common: " + data);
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
     * The result must not be null. A successful result of another type stores nothing, and the
     * content view is shown after every outcome.
     */
    public void handleResult(Result result) {
        Result ret = result;
        if (ret.isSuccess()) {
            if (dataType.equals("common_data")) {
                this.activity.commonInfo = (DiscoverPayCommonInfo) ret.getData();
                this.activity.scoreView.setScoreInfo(this.activity.commonInfo.getIntegral(), this.activity.commonInfo.getRate());
                // Unlike the other screens' tasks, this one sets no money view; the point value
                // goes to showMessages instead.
                this.activity.showMessages(this.activity.commonInfo.getPoint());
            } else if (dataType.equals("order_data")) {
                this.activity.orderInfo = (DiscoverOrderInfo) ret.getData();
                this.activity.showPaySuccess(this.activity.orderInfo);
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
