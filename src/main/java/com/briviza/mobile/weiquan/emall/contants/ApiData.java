/*
 * Holds the decoded data field of an API reply, putting an array in the list slot and any other
 * value in the single slot.
 */
package com.briviza.mobile.weiquan.emall.contants;

import java.util.ArrayList;

/**
 * 如果返回的数据data字段是List,则存储在list里，否则存储在single里
 */
public class ApiData<T> {
	private ArrayList<T> list;
	private T single;
	public ArrayList<T> getList() {
		return list;
	}
	public void setSingle(T single) {
		this.single = single;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
	public T getSingle() {
		return single;
	}
}
