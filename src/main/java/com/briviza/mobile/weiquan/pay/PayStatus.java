/*
 * Serializable holder for one status string; the fixed serialVersionUID keeps stored copies
 * readable while the field set stays the same.
 */
package com.briviza.mobile.weiquan.pay;

import java.io.Serializable;

/**
 * Payment state of an order as the server reports it: "1" may be paid, "2" is already paid.
 */
public class PayStatus implements Serializable {
	public static final long serialVersionUID = 1L;

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
