/*
 * Handles the reply to an order-delete request: doInBackground parses the raw string into an
 * ApiResult, and onPostExecute passes it to handleResult, which reports the outcome with a toast.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.ToastUtil;

class DeleteOrderTask extends com.android.volley.b.b {

	private NewOrderItem orderItem;
	final NewOrderFragmentAll fragment;

	public DeleteOrderTask(NewOrderFragmentAll fragment, NewOrderItem orderItem)
	{
		this.fragment = fragment;
		this.orderItem = orderItem;
	}

	public ApiResult fetchDeleteResult(String response)
	{
		return ApiResult.parse(Object.class, response);
	}

	public void handleResult(ApiResult result)
	{
		// Only a successful reply reloads the order list and refreshes the adapter; a failure just
		// shows a toast and leaves the list as it is.
		if (result.isSuccess())
		{

			fragment.loadOrders();
			fragment.adapter.notifyDataSetChanged();
			ToastUtil.show(fragment.getActivity(), "删除订单成功");

		}
		else
		{
			ToastUtil.show(fragment.getActivity(), "删除订单失败");
		}
	}
	
	@Override
	public Object doInBackground(Object response) {
		return fetchDeleteResult((String)response);
	}
	@Override
	public void onPostExecute(Object result) {
		handleResult((ApiResult)result);
	}

}
