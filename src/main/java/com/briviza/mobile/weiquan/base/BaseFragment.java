/*
 * hostActivity stays null until onAttach; tag holds the runtime subclass's simple name, because
 * getClass() is evaluated per instance.
 */
package com.briviza.mobile.weiquan.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Fragment基类.
 */
public class BaseFragment extends Fragment {
	/** 关联的Activity, onAttach后可用 */
	public Activity hostActivity;
	/** 本页面网络请求的tag */
	public String tag = getClass().getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}
}
