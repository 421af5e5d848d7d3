/*
 * Parses a JSON reply for DiscoverQQActivity and writes the outcome into that activity's fields
 * and views. doInBackground uses requestType to choose a parse key. onPostExecute passes the
 * Result to handleResult, which uses requestType again to decide what to store. On success, common
 * data fills commonInfo and the money and score views, while order data fills orderInfo and starts
 * payment. The loading view is hidden after any parsed reply, and a request error switches it to
 * its error state.
 */
package com.briviza.mobile.weiquan.find;

import com.android.volley.b.b;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.find.api.ResultParser;
import com.briviza.mobile.weiquan.find.model.DiscoverOrderInfo;
import com.briviza.mobile.weiquan.find.model.DiscoverPayCommonInfo;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.ToastUtil;

class DiscoverQQTask extends b {

	final DiscoverQQActivity activity;
	private String requestType;

	public DiscoverQQTask(DiscoverQQActivity activity, String requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public Object doInBackground(Object param) {
		return fetchData((String) param);
	}

	public Result fetchData(String jstr) {

		Logger.log(activity.TAG, "discover_QQ_common: " + jstr);

		Result result = null;

		// "common_data" parses as "discover_pay_info" and "order_data" as "discover_order_info";
		// the cast in handleResult relies on this pairing.
		if (requestType.equals("common_data")) {
			result = ResultParser.parseResult(jstr, "discover_pay_info");
		} else if (requestType.equals("order_data")) {
			result = ResultParser.parseResult(jstr, "discover_order_info");
		} else {
			// commit_data and any other type are parsed as pay info
			result = ResultParser.parseResult(jstr, "discover_pay_info");
		}

		return result;
	}

	@Override
	public void onPostExecute(Object result) {
		handleResult((Result) result);
	}

	public void handleResult(Result result) {

		// A successful reply whose type is neither common_data nor order_data changes no activity
		// state; it only reaches the hide call below.
		if (result.isSuccess()) {
			if (requestType.equals("common_data")) {
				activity.commonInfo = (DiscoverPayCommonInfo) result.getData();
				activity.moneyView.setData(activity.commonInfo);
				activity.scoreView.setScoreInfo(activity.commonInfo.getIntegral(),
						activity.commonInfo.getRate());
			} else if (requestType.equals("order_data")) {
				activity.orderInfo = (DiscoverOrderInfo) result.getData();
				activity.payWithOrder(activity.orderInfo);
			}
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
		
		// Runs after success and failure alike, so a failed reply shows its toast with the loading
		// view already gone.
		activity.emptyView.hide();
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		super.onError(error);
		activity.emptyView.showError();
	}

}
