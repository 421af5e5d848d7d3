/*
 * Handles the response to one address request for AddressAddActivity, and the operation string
 * given at construction decides what success means. doInBackground parses the response string into
 * an ApiResult of AddressDetailsItem, and onPostExecute passes the value it receives to
 * handleResult. For "get", the single item fills the form. For "add", "del" and "update", the
 * shared EmallUrls.enabled flag is set, the activity finishes and a toast is shown. A failed
 * result shows the server's message as a toast.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.text.TextUtils;

import com.briviza.mobile.weiquan.emall.bean.AddressDetailsItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;
import com.briviza.mobile.weiquan.util.ToastUtil;

class AddressOperationTask extends com.android.volley.b.b {
	final AddressAddActivity activity;
	private String operation;

	public AddressOperationTask(AddressAddActivity activity,
			String operation) {
		super();
		this.activity = activity;
		this.operation = operation;
	}

	public ApiResult<AddressDetailsItem> parseDetails(String response) {
		return ApiResult.parse(AddressDetailsItem.class, response);
	}

	public void handleResult(ApiResult<AddressDetailsItem> result) {
		if (result.isSuccess()) {
			// Any other operation string does nothing on success except hide the prompt.
			if (TextUtils.equals(operation,"get")) {
				AddressDetailsItem addressDetailsItem = result.getData().getSingle();
				activity.fillForm(addressDetailsItem);
			}else if (TextUtils.equals(operation,"add")) {
				EmallUrls.enabled = true;	 
				activity.finish();
				ToastUtil.show(activity, "添加成功");
			}else if (TextUtils.equals(operation,"del")) {
				EmallUrls.enabled = true;	 
				activity.finish();
				ToastUtil.show(activity, "删除成功");
			}else if (TextUtils.equals(operation,"update")) {
				EmallUrls.enabled = true;	 
				activity.finish();
				ToastUtil.show(activity, "更新成功");
			}
		}else {
			ToastUtil.show(activity,result.getMessage());
		}
		activity.promptView.hide();
	}

	@Override
	public Object doInBackground(Object response) {
		return parseDetails((String) response);
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		ToastUtil.show(activity, "操作失败");
		activity.promptView.hide();
	}
	@Override
	public void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		ApiResult<AddressDetailsItem> tag = (ApiResult<AddressDetailsItem>) result;
		handleResult(tag);
	}

}
