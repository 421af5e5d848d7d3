/*
 * Runs a payment for an order in two steps: pay stores the order info and asks the server for the
 * order's status, and HandleTask parses the answer and only on status "1" calls payProcess, which
 * hands the order to the Alipay or WeChat client chosen by its p_type. Pay itself is the
 * IPayLinListener given to those clients, so their results come back into paySuccess, payFail or
 * payCheck. Each of these shows a toast, forwards to the caller's PayBackLinListener and hides the
 * optional load view. The info field is shared state, so pay must run before payProcess can read
 * it, and paySuccess also finishes the activity.
 */
package com.briviza.mobile.weiquan.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.b.b;
import com.android.volley.b.g;
import com.android.volley.b.m;
import com.android.volley.VolleyError;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.ClassifyDetailRequest;
import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.pay.alipay.AliPay;
import com.briviza.mobile.weiquan.pay.wxpay.WXpay;

/**
 * 
 * 支付功能
 * 
 */
public class Pay implements IPayLinListener {
	/**
	 * 支付回调监听
	 */
	public abstract static class PayBackLinListener {
		/**
		 * 支付成功
		 * 
		 * @param payUrl
		 *            支付类型 ： alipay or wxpay
		 * @param status
		 *            状态码
		 */
		protected void paySuccess(String payUrl, String status) {

		};

		/**
		 * 支付失败
		 * 
		 * @param payUrl
		 *            支付类型 ： alipay or wxpay
		 * @param status
		 *            状态码
		 * @param message
		 *            提示信息
		 */
		protected void payFail(String payUrl, String status, String message) {

		};

		/**
		 * 检查后的结果
		 * 
		 * @param payUrl
		 *            支付类型 ： alipay or wxpay
		 * @param status
		 *            状态码
		 * @param message
		 *            提示信息
		 */
		protected void payCheck(String payUrl, String status, String message) {

		};

	}

	/**
	 * 当前的activity
	 */
	Activity context;
	/**
	 * 监听对象
	 */
	PayBackLinListener linListener;

	/**
	 * Set by pay and read later by payProcess when the status answer arrives, so a second pay call
	 * before that answer replaces the order that will be paid.
	 */
	private OrderBackInfo info;
	/**
	 * 当前的加载提示层
	 */
	private View loadView;
	
	private m mRequest;

	/**
	 * 
	 * 构造
	 * 
	 * @param context
	 *            当前的activity
	 * @param linListener
	 *            监听对象
	 */
	public Pay(Activity context, PayBackLinListener linListener) {

		this.context = context;
		this.linListener = linListener;
	}

	
	/**
	 * Sends the order id together with the current user's id; the answer arrives later in
	 * HandleTask, which holds this Pay so it can continue the flow.
	 */
	private void checkOrder(String orderId){
		mRequest = g.a().b();
		 String userId = AppContext.getInstance().getUserId();
		 mRequest.a(new ClassifyDetailRequest(userId, orderId), new HandleTask(this));
	}

	
	/**
	 * 隐藏 加载提示层
	 */
	final void invisiblLoadView() {
		if (loadView != null) {
			loadView.setVisibility(View.GONE);
		}

	}

	/**
	 * 真正的支付流程 -> 内部使用
	 */
	final void payProcess() {

		// p_type "2" selects Alipay and "1" WeChat; any other value, null included, starts no
		// payment and calls no listener, and the load view stays as it is.
		String payKey = info.getP_type();

		// 支付宝支付
		if (TextUtils.equals(payKey, "2")) {
			// A new AliPay is made for each payment, with this Pay as its listener, so its results
			// return through paySuccess and payFail below.
			AliPay aliPay = new AliPay(context, Pay.this);
			aliPay.pay(info.getAli_pay());

		}
		// 微信支付
		else if (TextUtils.equals(payKey, "1")) {

			// WXpay comes from getInstance, so the callback is set again on every payment to point
			// at this Pay.
			WXpay weixin = WXpay.getInstance(context);
			weixin.setCallBack(Pay.this);
			weixin.wxPay(info.getWeixin_pay());
		}

	}

	/**
	 * 先向服务器查询订单的支付状态 ，状态允许时才进行支付
	 * 
	 * @param info
	 *            服务器返回的订单信息
	 */
	public void pay(OrderBackInfo info) {
		this.info = info;
		// A null order stops here: the caller gets payFail with empty type and status, and no
		// server request is made.
		if(info==null){
			ToastUtil.showToast(context, "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8");
			if (linListener != null) {
				linListener.payFail("", "", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8");
			}
			return;
		}
		
	    checkOrder(info.getOrder_id());
		
	}

	@Override
	public void payCheck(String payUrl, String status, String message) {

		// Only Alipay check results get a toast; the caller's listener is told in every case.
		if (TextUtils.equals(payUrl, PayConstants.PAY_TYPE_ALIPAY)) {
			Toast.makeText(context, "\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + message, Toast.LENGTH_SHORT)
					.show();
		}

		if (linListener != null) {
			linListener.payCheck(payUrl, status, message);
		}

		// 隐藏加载信息提示
		invisiblLoadView();
	}

	@Override
	public void payFail(String payUrl, String status, String message) {

		// For Alipay, status "8000" gets its own toast, apart from other failures; any payUrl
		// other than the two constants shows no toast, but the listener is still told and the load
		// view hidden.
		switch (payUrl) {
		case PayConstants.PAY_TYPE_ALIPAY:

			if (TextUtils.equals(status, "8000")) {
				Toast.makeText(context, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "\u652f\u4ed8\u5931\u8d25 : " + message,
						Toast.LENGTH_SHORT).show();
			}
			break;

		case PayConstants.PAY_TYPE_WXPAY:
			Toast.makeText(context, "\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25 : " + message,
					Toast.LENGTH_SHORT).show();
			break;

		default:

			break;
		}

		// 支付失败 处理流程

		if (linListener != null) {
			linListener.payFail(payUrl, status, message);
		}

		// 隐藏加载信息提示
		invisiblLoadView();
	}

	@Override
	public void paySuccess(String payUrl, String status) {

		ToastUtil.showToast(context, "\u652f\u4ed8\u6210\u529f");

		// 支付成功 处理流程
		if (linListener != null) {
			// The caller's listener runs before the load view is hidden and the activity is
			// finished, so it can still use the activity.
			linListener.paySuccess(payUrl, status);
		}
		// 隐藏加载信息提示
		invisiblLoadView();

		// 默认finish
		context.finish();
	}

	public void setLoadView(View loadView) {
		this.loadView = loadView;
	}

	
	/**
	 * Handles the order status request: doInBackground turns the raw response string into
	 * ApiResult<PayStatus>, and onPostExecute or onError then decide whether payment goes ahead.
	 */
	private static class HandleTask extends b<String, ApiResult<PayStatus>> {

		// 所属的支付对象
		final Pay pay;

		private HandleTask(Pay pay) {
			super();
			this.pay = pay;
		}	

		
		@Override
		public ApiResult<PayStatus> doInBackground(String param) {

			ApiResult<PayStatus> result = ApiResult.parse(
					PayStatus.class, param);
			return result;

		}

		@Override
		public void onError(VolleyError error) {
			super.onError(error);

			// 隐藏加载提示层
			pay.invisiblLoadView();

			// A failed request hides the load view and reports payFail with empty type and status,
			// so the caller can end its own waiting state.
			ToastUtil.showToast(pay.context, "\u8ba2\u5355\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");

			// 取消支付
			if (pay.linListener != null) {
				pay.linListener.payFail("", "", "\u8bf7\u52ff\u91cd\u590d\u652f\u4ed8");
			}

		}

		// 查询服务器单号的状态，如果状态是1，则进行正常支付流程；如果是2，则视为已支付；如果请求失败则直接返回
		@Override
		public void onPostExecute(ApiResult<PayStatus> result) {
			
			// Example: a successful result whose PayStatus has status "1" calls payProcess. Status
			// "2" goes straight to the caller's paySuccess with status "8000" and bypasses
			// Pay.paySuccess, so here no toast is shown, nothing is hidden and the activity stays
			// open. Any other non-empty status only shows a toast and tells no listener.
			if (result.isSuccess()) {

				PayStatus payStatus = (PayStatus) result.getData().getSingle();
				if (payStatus != null
						&& !TextUtils.isEmpty(payStatus.getStatus())) {

					String status = payStatus.getStatus();
					if (TextUtils.equals(status, "1")) {
						// 开始支付
						pay.payProcess();
					} else if (TextUtils.equals(status, "2")) {
						// 已支付状态
						if (pay.linListener != null) {
							pay.linListener.paySuccess("", "8000");
						}

					} else {					
						ToastUtil.showToast(pay.context, "\u8ba2\u5355\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
					}
				} else {
					// 取消支付
					if (pay.linListener != null) {
						// A missing PayStatus or an empty status is reported to the caller as a
						// failure.
						pay.linListener.payFail("", "", "\u8ba2\u5355\u5931\u6548");
					}
				}

			} else {
				
				// An unsuccessful result shows the server's message and passes the same message to
				// payFail.
				ToastUtil.showToast(pay.context, result.getMessage());
				// 取消支付
				if (pay.linListener != null) {
					pay.linListener.payFail("", "", result.getMessage());
				}
			}

		}

	}

}
