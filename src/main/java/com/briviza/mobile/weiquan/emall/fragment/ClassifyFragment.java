/*
 * Shows a two-column, vertical staggered grid and then sends a classification request. onCreate
 * builds the request queue and the adapter. onCreateContent inflates the layout into the container
 * and binds the RecyclerView to that adapter. onActivityCreated tries to read a CarlorfulInfo
 * saved under the fragment's tag, then passes a ColorfulInfoRequest with a ClassifyInfoTask to
 * volleyQueue.a.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.CarlorfulInfo;
import com.briviza.mobile.weiquan.emall.data.ColorfulInfoRequest;
import com.briviza.mobile.weiquan.util.AppUtils;

public class ClassifyFragment extends com.briviza.mobile.weiquan.base.BaseToolbarFragment {
	 com.briviza.mobile.weiquan.emall.adapter.ClassifyRecyclerAdapter adapter;
	private com.android.volley.b.m volleyQueue;
	private RecyclerView recyclerView;

	/**
	 * Looks the RecyclerView up inside the given view, so the layout must already be inflated into
	 * it. The adapter field must already be set, which onCreate does.
	 */
	private void initRecyclerView(View contentView) {
		// 实例化 RecyclerView
		recyclerView = (RecyclerView) contentView.findViewById(R.id.classify_recyclerview);
		// 实例化 StaggeredGridLayoutManager
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
				2, OrientationHelper.VERTICAL);
		// 设置为纵向瀑布流
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		// 将数据加载进 RecyclerView

		recyclerView.setAdapter(adapter);
	}

	/**
	 * A new request and a new task are built on each call, and the task is given this fragment.
	 */
	private void requestClassify() {
		volleyQueue.a(new ColorfulInfoRequest(), new ClassifyInfoTask(this));
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater,
			ViewGroup container) {
		inflater.inflate(
				R.layout.emall_classify_new_main_layout,
				container, true);
		// The layout was attached to container (third argument true), so the RecyclerView is
		// looked up in container itself.
		initRecyclerView(container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CarlorfulInfo carlorfulInfo = null;
		try {
			// A failed load is only printed, and the request below is sent either way.
			carlorfulInfo = (CarlorfulInfo) AppUtils.loadObject(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestClassify();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The queue and the adapter are both set here, before the view callbacks that read them.
		volleyQueue = com.android.volley.b.g.a().b();
		adapter=new com.briviza.mobile.weiquan.emall.adapter.ClassifyRecyclerAdapter(hostActivity);
	}
}
