/*
 * Applies a SpecialInfo response to SpecialActivity, and operation decides the role. "homedata"
 * fills the header, replaces the adapter's items and saves the info with AppUtils under the
 * activity's tag, while "moredata" appends items. Every path through handleResult sets isLoading
 * from the result's end flag, stops the refresh and hides the loading view. page goes up only
 * after a success with data. onError keeps the list when it has rows and shows retry otherwise.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.SpecialInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.AppUtils;

class SpecialDataTask extends com.android.volley.b.b{
	final SpecialActivity activity;
	private String operation;

	public SpecialDataTask(SpecialActivity activity,String operation) {
		super();
		this.activity = activity;
		this.operation = operation;
	}

	public ApiResult<SpecialInfo> parseResponse(String response) {
		return ApiResult.parse(SpecialInfo.class, response);
	}

	public void handleResult(ApiResult<SpecialInfo> result) {
		if (result.isSuccess()) {
			SpecialInfo info = result.getData().getSingle();
			// A success without data updates isLoading, stops refreshing and hides the prompt and
			// loading view. page is not advanced.
			if (info == null){
				activity.isLoading = result.isEnd();
				activity.refreshListView.stopRefresh();
				activity.promptView.hide();
				activity.loadingView.setVisibility(View.GONE);
				return;
			}
			// Any other operation skips both branches, but it still shows the header and advances
			// page.
			if ("homedata".equals(operation)) {
				activity.showHeader(info);
				activity.adapter.setItems(info.getG_list());
				activity.adapter.notifyDataSetChanged();
				activity.headerView.setVisibility(View.VISIBLE);
				activity.refreshListView.setPullToRefreshEnabled(true);
				if (info != null)
					AppUtils.saveObject(activity.tag, info);
			} else if ("moredata".equals(operation)) {
				activity.adapter.addItems(info.getG_list());
				activity.adapter.notifyDataSetChanged();
				activity.promptView.hide();
			}
			activity.headerView.setVisibility(View.VISIBLE);
			// Advanced only for successful responses with data.
			activity.page++;
		}
		activity.isLoading = result.isEnd();
		activity.refreshListView.stopRefresh();
		// A failure still hides the prompt when rows are already shown. Retry appears only for an
		// empty or missing adapter.
		if (result.isSuccess() || (activity.adapter != null && activity.adapter.getCount() > 0)) {
			activity.promptView.hide();
		} else {
			activity.promptView.showRetry();
		}
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public Object doInBackground(Object response) {
		return parseResponse((String)response);
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		super.onError(error);
		// isLoading is cleared only for a failed load-more. A failed home load leaves it as it
		// was.
		if ("moredata".equals(operation)) {
			activity.isLoading = false;
		}
		activity.refreshListView.stopRefresh();
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			activity.promptView.hide();
        } else {
            activity.promptView.showRetry();
        }
	}
	@Override
	public void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		ApiResult<SpecialInfo> tag = (ApiResult<SpecialInfo>) result;
		handleResult(tag);
	}
}
