/*
 * Holds code, msg and one CouponCardData in public fields, with no logic.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class CouponCard implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String code; 
	public String msg; 
	public CouponCardData data;
	
}
