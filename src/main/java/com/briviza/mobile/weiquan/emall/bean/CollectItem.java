/*
 * Holds a result in public fields with no accessors: a code, a msg, a list of CollectItemData
 * entries and one CollectItemTop.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.List;

public class CollectItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String code;
	public String msg;
	public List<CollectItemData> data;
	public CollectItemTop top;

}
