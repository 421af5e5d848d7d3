/*
 * Callback that MultiRadioGroup invokes with itself and the newly recorded checked view id.
 */
package com.briviza.mobile.weiquan.find.widget;

/**
 * MultiRadioGroup选中项改变事件
 */
public interface OnCheckedIdListener {

	public void onCheckedIdChanged(MultiRadioGroup group, int checkedId);
}
