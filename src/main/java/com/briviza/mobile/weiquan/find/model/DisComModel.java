/*
 * Static helpers for the discover screens. The price arithmetic runs through BigDecimal on each
 * float's decimal string, and the input checks show a toast and return false on bad input.
 */
package com.briviza.mobile.weiquan.find.model;

import android.content.Context;
import android.text.TextUtils;

import com.briviza.mobile.weiquan.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 发现页面model层
 * 
 */
public class DisComModel {

	/*
	 * 计算最终的花费
	 */
	public static float getFinalPrice(float price, float pointVal) {
		// Points that cover the whole price give 0.0 rather than a negative cost.
		if (pointVal >= price) {
			return 0.0f;
		}

		// Float.toString yields a short decimal form, so 10.0 minus 0.3 is subtracted as the exact
		// decimals 10.0 and 0.3 before converting back to float.
		return new BigDecimal(Float.toString(price)).subtract(
				new BigDecimal(Float.toString(pointVal))).floatValue();
	}

	/*
	 * 按数量计算最终的花费
	 */
	public static float getFinalPrice(float price, float selectItemPrice,
			int number) {
		// Example: price 2.5, number 3 and selected 1.0 give 7.5 - 1.0 = 6.5. A zero or negative
		// count gives 0.0.
		if (selectItemPrice >= price * number || number <= 0) {
			return 0.0f;
		}
		float total = new BigDecimal(Float.toString(price)).multiply(
				new BigDecimal(Float.toString(number))).floatValue();
		return new BigDecimal(Float.toString(total)).subtract(
				new BigDecimal(Float.toString(selectItemPrice))).floatValue();
	}

	public static String getFinalPriceText(float amount, float pointVal) {
		float finalPrice = DisComModel.getFinalPrice(amount, pointVal);
		// Example: amount 5.0 and points 8.0 yield "5.0 - 8.0 = 0.0", because the result is
		// clamped.
		return amount + " - " + pointVal + " = " + finalPrice;
	}

	/*
	 * 验证手机号码
	 */
	public static boolean verifyPhone(Context context, String mobileNum) {
		if (TextUtils.isEmpty(mobileNum)) {
			ToastUtil.show(context, "请输入手机号");
			return false;
		} else {
			// Requires eleven digits: a 1, then 3, 5 or 8, then nine more, for example
			// 13812345678.
			if (!mobileNum.matches("[1][358]\\d{9}")) {
				ToastUtil.show(context, "手机号格式有误");
				return false;
			}

		}
		return true;
	}

	/*
	 * 验证QQ号码
	 */
	public static boolean verifyQQ(Context context, String qq) {
		if (TextUtils.isEmpty(qq)) {
			ToastUtil.show(context, "请输入需要充值QQ号");
			return false;
		} else {
			// Only length is checked, so any text of five or more characters passes.
			if (qq.length() < 5) {
				ToastUtil.show(context, "请输入正确QQ号");
				return false;
			}
		}

		return true;
	}

}
