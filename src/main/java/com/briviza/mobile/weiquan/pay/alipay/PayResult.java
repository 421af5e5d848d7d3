/*
 * Splits the raw string on ";" and stores each known part; a missing part, or a null input, leaves
 * its field null.
 */
package com.briviza.mobile.weiquan.pay.alipay;

/**
 * 支付宝返回结果，格式：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			}
		}
	}

	/**
	 * Value between "key={" and the last "}"; "" when the braces are missing.
	 */
	private static String getValue(String part, String key) {
		String prefix = key + "={";
		int end = part.lastIndexOf("}");
		// For "memo={abc}" the prefix is 6 long and end is 9, giving "abc"; "memo={" with no
		// closing brace gives end -1 and so "".
		if (!part.startsWith(prefix) || end < prefix.length()) {
			return "";
		}
		return part.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
