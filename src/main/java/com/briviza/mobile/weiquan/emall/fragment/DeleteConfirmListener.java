/*
 * Handles confirming an order delete: the open dialog turns into a success message, and a delete
 * request for the chosen item is queued with a DeleteOrderTask for the reply.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.data.ColorfulSearchRequest;
import com.briviza.mobile.weiquan.emall.widget.dailog.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
	final OrderActionHandler outer;
	final NewOrderItem item;

	DeleteConfirmListener(OrderActionHandler outer, NewOrderItem item)
	{
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog)
	{
		// Clearing both listeners keeps a further tap from running this again; the success text
		// appears before the server answers.
		sDialog.setTitleText("已删除此订单")
				.setContentText("您的订单已删除!!")
				.setConfirmText("OK")
				.showCancelButton(false)
				.setCancelClickListener(null)
				.setConfirmClickListener(null)
				.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
		outer.fragment.requestQueue
				.a(new ColorfulSearchRequest(AppContext.getInstance()
						.getUserId(), item.getOrder_id(), item
						.getDelete_status()), new DeleteOrderTask(outer.fragment,item));
	}
}
