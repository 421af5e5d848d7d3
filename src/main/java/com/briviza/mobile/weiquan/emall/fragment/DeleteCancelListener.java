/*
 * Dismisses the order-delete confirmation dialog when its cancel button is tapped, so no delete
 * request is sent.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.widget.dailog.SweetAlertDialog;

class DeleteCancelListener implements SweetAlertDialog.OnSweetClickListener {
	final OrderActionHandler outer;

	DeleteCancelListener(OrderActionHandler outer)
	{
		this.outer = outer;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog)
	{
		sweetAlertDialog.dismiss();
	}
}
