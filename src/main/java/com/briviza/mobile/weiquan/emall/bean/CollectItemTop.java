/*
 * Holds two public strings, intro and img, with no logic.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class CollectItemTop implements Serializable{
	public static final long serialVersionUID = 1L;
	public String intro;
	public String img;

}
