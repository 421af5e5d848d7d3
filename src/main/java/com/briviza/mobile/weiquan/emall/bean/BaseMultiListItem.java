/*
 * Base for list rows that carry one data object of type T. Subclasses must supply the main and sub
 * titles themselves, because both of those getters are abstract.
 */
package com.briviza.mobile.weiquan.emall.bean;

/**
 * 列表item项基类
 */
public abstract class BaseMultiListItem<T> {
	/**
	 * 数据对象
	 */
	private T data;
	/**
	 * 主标题
	 */
	private String mainTitle;
	/**
	 * 子标题
	 */
	private String subTitle;

	public BaseMultiListItem() {
	}

	public T getData() {
		return data;
	}

	public abstract String getMainTitle();

	public abstract String getSubTitle();

	public void setData(T data) {
		this.data = data;
	}

}
