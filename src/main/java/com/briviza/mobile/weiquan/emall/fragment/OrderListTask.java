/*
 * Handles one page of the order list: the reply is parsed into an ApiResult of NewOrderItem and
 * kept on the fragment, and on success its list replaces the fragment's items before the adapter
 * is refreshed.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

class OrderListTask extends com.android.volley.b.b {

	final NewOrderFragmentAll fragment;

	OrderListTask(NewOrderFragmentAll fragment)
	{
		this.fragment = fragment;
	}

	public ApiResult<NewOrderItem> fetchOrderList(String res)
	{
		return ApiResult.parse(NewOrderItem.class, res);
	}

	public void handleResult(ApiResult<NewOrderItem> result)
	{

		// This is stored even when the reply failed, so the fragment holds the latest page result
		// either way.
		fragment.pageResult = result;

		if (result.isSuccess())
		{
			fragment.orderItems = result.getData().getList();
			fragment.onOrdersLoaded(result, fragment.orderItems);
			fragment.adapter.notifyDataSetChanged();
			fragment.promptView.hide();
		} else
		{
			fragment.promptView.showError();
		}

	}

	@Override
	public Object doInBackground(Object arg0)
	{
		return fetchOrderList((String) arg0);
	}

	@Override
	public void onError(com.android.volley.VolleyError error)
	{
		super.onError(error);
		// On a network error, orders already shown stay visible; the error prompt appears only
		// when the adapter is null or empty.
		if (fragment.adapter != null && fragment.adapter.getCount() > 0)
		{
			fragment.promptView.hide();
		} else
		{
			fragment.promptView.showError();
		}
	}

	@Override
	public void onPostExecute(Object result)
	{
		handleResult((ApiResult<NewOrderItem>) result);
	}

}
