/*
 * Builds an Alipay order string from an AliBeanInfo, signs it, and submits it through the Alipay
 * SDK's PayTask on a new background thread. The SDK's result string is posted back as a message to
 * mHandler. The handler parses it with PayResult and calls the IPayLinListener, or only shows a
 * toast when no listener was given.
 */
package com.briviza.mobile.weiquan.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.pay.IPayLinListener;
import com.briviza.mobile.weiquan.pay.PayConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * 阿里支付
 * 
 */
public class AliPay {

	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "";

	/**
	 * Message codes that tell mHandler what msg.obj holds: a PayTask result string or a check
	 * result.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	// 当前的activity
	Activity context;

	// 监听对象
	IPayLinListener payLinListener;

	public AliPay(Activity context, IPayLinListener payLinListener) {

		this.context = context;
		this.payLinListener = payLinListener;
	}

	/**
	 * Made with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs this AliPay; handleMessage, the listener calls and the toasts run on that thread,
	 * not on the pay thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签
				String resultInfo = payResult.getResult();

				// Only "9000" counts as success; every other status, "8000" included, goes to
				// payFail with the memo as message, and the listener tells pending results from
				// failed ones.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					if (payLinListener != null) {
						payLinListener.paySuccess(PayConstants.PAY_TYPE_ALIPAY,
								resultStatus);
					} else {
						Toast.makeText(context, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (payLinListener != null) {

						payLinListener.payFail(PayConstants.PAY_TYPE_ALIPAY,
								resultStatus, payResult.getMemo());
					} else {

						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(context, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d",
									Toast.LENGTH_SHORT).show();

						} else {
							// 其他值判断为支付失败
							Toast.makeText(
									context,
									"\u652f\u4ed8\u5931\u8d25 : " + payResult.getMemo(),
									Toast.LENGTH_SHORT).show();

						}
					}
				}
				break;
			}

			case SDK_CHECK_FLAG: {

				if (payLinListener != null) {
					payLinListener.payCheck(PayConstants.PAY_TYPE_ALIPAY, "",
							"" + msg.obj);
				} else {
					Toast.makeText(context, "\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}

			default:
				break;
			}
		};
	};

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(AliBeanInfo info) {
		// Each value is wrapped in double quotes and joined with &; for example partner "P" and
		// seller "S" start the string as partner="P"&seller_id="S".
		String orderInfo = "partner=" + "\"" + info.getP_partner() + "\"";

		orderInfo += "&seller_id=" + "\"" + info.getP_seller_id() + "\"";

		orderInfo += "&out_trade_no=" + "\"" + info.getP_out_trade_no() + "\"";

		orderInfo += "&subject=" + "\"" + info.getP_product_name() + "\"";

		orderInfo += "&body=" + "\"" + info.getP_product_desc() + "\"";

		orderInfo += "&total_fee=" + "\"" + info.getP_total_fee() + "\"";

		orderInfo += "&notify_url=" + "\"" + info.getP_notify_url() + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"" + info.getP_it_b_pay() + "\"";

		// 支付宝处理完请求后，当前页面跳转的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	private void payProcess(final AliBeanInfo info) {

		// A null info only shows a toast; no listener is told and no thread is started.
		if (info == null) {
			ToastUtil.showToast(context, "\u8ba2\u5355\u5f02\u5e38");
		} else {

			String orderInfo = getOrderInfo(info);
			// 对订单做RSA 签名
			String sign = sign(orderInfo);
			// Only the signature is URL-encoded; the order fields stay raw inside payInfo.
			try {
				// 仅需对sign 做URL编码
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If encoding throws, the signature goes into payInfo unencoded.
				e.printStackTrace();
			}

			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ getSignType();
			// PayTask.pay runs on its own thread; its result string comes back to mHandler as an
			// SDK_PAY_FLAG message.
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {

					// 构造PayTask 对象
					PayTask alipay = new PayTask(context);

					// 调用支付接口，获取支付结果
					String result = alipay.pay(payInfo);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 在子线程中调用支付接口
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		}

	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public void pay(AliBeanInfo info) {
		payProcess(info);
	}

	// 描述字段 partner="" | &seller_id="" | &out_trade_no=""
	// &subject="" | &body="" | &total_fee="" |
	// &notify_url="" | &service="mobile.securitypay.pay" |
	// &payment_type="1" | &_input_charset="utf-8" | &it_b_pay=""

	public void pay(String p_partner, String p_seller_id, String p_out_trade_no, String p_notify_url, String p_total_fee, String p_it_b_pay,
			String p_product_name,String p_product_desc) {

		
		// order_id is left unset, since getOrderInfo does not use it.
		AliBeanInfo info = new AliBeanInfo();
		info.setP_it_b_pay(p_it_b_pay);
		info.setP_notify_url(p_notify_url);
		info.setP_out_trade_no(p_out_trade_no);
		info.setP_partner(p_partner);
		info.setP_product_desc(p_product_desc);
		info.setP_product_name(p_product_name);
		info.setP_seller_id(p_seller_id);
		info.setP_total_fee(p_total_fee);
	 
		pay(info);

	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		return SignUtils.sign(content, RSA_PRIVATE);
	}

}
