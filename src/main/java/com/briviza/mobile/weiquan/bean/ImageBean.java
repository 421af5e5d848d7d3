/*
 * Holds an image's source plus two sized variants, all as strings.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
	private String S110X110;
	private String source;
	private String S100X100;
	
	public ImageBean() { }
	
	/**
	 * Argument order is source, then the value for S110X110, then the value for S100X100.
	 */
	public ImageBean(String source, String S110, String S100) {
		this.source = source;
		this.S110X110 = S110;
		this.S100X100 = S100;
	}
	
	public String getS100X100() {
		return S100X100;
	}
	
	public String getS110X110() {
		return S110X110;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setS100X100(String s100x100) {
		this.S100X100 = s100x100;
	}
	
	public void setS110X110(String s110x110) {
		this.S110X110 = s110x110;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
}
