/*
 * Wraps a reply's code, message, end-of-list flag and payload, with boolean checks for success and
 * last page.
 */
package com.briviza.mobile.weiquan.bean;

/**
 * A parsed server reply: code "0" means success, is_end "1" means the last page; data holds
 * whatever the parse key produced.
 */
public class Result {
	private String code;
	private String message;
	private String is_end;
	private Object data;

	public boolean isSuccess() {
		// Comparing from the literal side makes a null code count as failure instead of throwing.
		return "0".equals(code);
	}

	public boolean isFinished() {
		return "1".equals(is_end);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Stores the raw is_end string; only "1" makes isFinished true, and anything else, including
	 * null, means more pages follow.
	 */
	public void setFinished(String is_end) {
		this.is_end = is_end;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
