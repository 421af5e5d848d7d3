/*
 * Creates IndexFragment pages for a given category id and builds their view directly from the list
 * layout.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;

/**
 * 分类下子Fragment
 */
public class IndexSubFragment extends IndexFragment {
	
	/**
	 * 创建子ListFragment
	 * @param cid	分类ID
	 */
	public static IndexSubFragment newInstance(String cid){
		// The cid string must be a decimal integer, e.g. "12" becomes 12, or Integer.parseInt
		// throws; showBack is left unset, so it reads false.
		IndexSubFragment fragment = new IndexSubFragment();
		Bundle args = new Bundle();
		args.putInt("cid", Integer.parseInt(cid));
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without attaching and wires the views through initViews; super.onCreateView is
		// not called.
		View rootView = inflater.inflate(R.layout.weiquan_homepage_fragment, container, false);
		initViews(rootView);
		return rootView;
	}

}
