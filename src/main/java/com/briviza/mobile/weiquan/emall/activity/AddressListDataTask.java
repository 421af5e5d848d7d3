/*
 * Fills AddressListActivity's address list from a server response. doInBackground parses the
 * response string into an ApiResult of AddressItem. onPostExecute casts the value it receives back
 * to that type and passes it to handleResult, which on success replaces the adapter's items and
 * refreshes the list. onError shows the unavailable state instead.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

import java.util.ArrayList;

class AddressListDataTask extends com.android.volley.b.b {
	final AddressListActivity activity;

	AddressListDataTask(AddressListActivity activity) {
		super();
		this.activity = activity;
	}

	public ApiResult<AddressItem> parseResponse(String response) {
		return ApiResult.parse(AddressItem.class, response);
	}

	public void handleResult(ApiResult<AddressItem> result) {
		if (result.isSuccess()) {
			ArrayList<AddressItem> items = result.getData().getList();
			activity.addressAdapter.setItems(items);
			activity.addressAdapter.notifyDataSetChanged();
		} 
		// The prompt is hidden on failure too, so an unsuccessful result leaves the current list
		// without a retry prompt.
		activity.promptView.hide();
	}

	@Override
	public Object doInBackground(Object response) {
		return parseResponse((String) response);
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		activity.promptView.showUnavailable();
	}
	@Override
	public void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		ApiResult<AddressItem> tag = (ApiResult<AddressItem>) result;
		handleResult(tag);
	}

}
