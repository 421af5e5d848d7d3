package com.briviza.mobile.weiquan.pay;

/**
 * 
 * 支付监听
 * 
 */
public interface IPayLinListener {
	/**
	 * 支付成功
	 * 
	 * @param payUrl
	 *            支付类型 ： alipay or wxpay
	 * @param status
	 *            状态码
	 */
	void paySuccess(String payUrl, String status);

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
	void payFail(String payUrl, String status, String message);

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
	void payCheck(String payUrl, String status, String message);

}
