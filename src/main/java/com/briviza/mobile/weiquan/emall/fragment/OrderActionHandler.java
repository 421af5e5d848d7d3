/*
 * Receives the order list adapter's button callbacks for a NewOrderFragmentAll: onBuy opens the
 * order info screen with the order's id and pay status, and onCancel asks in a warning dialog
 * whether to delete the order.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.dailog.SweetAlertDialog;

class OrderActionHandler implements
		com.briviza.mobile.weiquan.emall.adapter.OrderActionListener {

	final NewOrderFragmentAll fragment;

	OrderActionHandler(NewOrderFragmentAll fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onBuy(NewOrderItem item)
	{

		Navigator.openOrderInfo(fragment.hostActivity, item.getOrder_id(),
				item.getPay_status());

	}

	@Override
	public void onCancel(NewOrderItem item)
	{
		// Nothing is deleted here; the request is sent only from DeleteConfirmListener when the
		// user taps confirm.
		new SweetAlertDialog(fragment.getActivity(),
				SweetAlertDialog.WARNING_TYPE)
				.setTitleText("你确定要删除订单吗?")
				.setContentText("此订单一旦删除就无法找回了!!").setCancelText("否")
				.setConfirmText("是，删除").showCancelButton(true)
				.setCancelClickListener(new DeleteCancelListener(this))
				.setConfirmClickListener(new DeleteConfirmListener(this, item))
				.show();

	}

}
