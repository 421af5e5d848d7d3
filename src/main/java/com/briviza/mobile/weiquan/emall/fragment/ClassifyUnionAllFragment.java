/*
 * Lists the items of one category in a paged XListView and picks the request from the "type"
 * argument. "1" asks by type_id, "2" asks by classify_name, and any other value sends nothing.
 * onCreateContent reads the arguments and binds the views, onCreate makes the request queue, and
 * onActivityCreated asks for the first page. page starts at 1, rises by one on each load-more and
 * returns to 1 on reload, and every request carries the current page to ClassifyUnionAllLoadTask.
 * Tapping an item opens its detail.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.emall.adapter.ClassifyAdapter;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemDetailRequest;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.listview.XListView;
import com.briviza.mobile.weiquan.emall.widget.listview.XListViewListener;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class ClassifyUnionAllFragment extends BaseToolbarFragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	private String classifyName, type, typeId;
	ClassifyAdapter adapter;
	XListView listView;
	ArrayList<ClassifyItem> items;
	ApiResult<ColorfulItem> pageLoader;
	private FrameLayout defaultBgLayout;
	private com.android.volley.b.m requestQueue;
	PromptView promptView;
	int page = 1;

	/**
	 * Ends both the pull-down and the load-more states and stamps the refresh time. reload and
	 * onLoadMore call it right after sending a request, not when the response arrives.
	 */
	private void refreshListView() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void reload() {
		// page goes back to 1 here, so a reload asks for the first page and not for the page
		// reached last.
		page = 1;
		requestData();
		refreshListView();
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater,
			ViewGroup container) {
		inflater.inflate(R.layout.emall_colorful_item_fragment,
				container, true);
		// If type is absent, getString gives null and requestData matches neither branch, so
		// nothing is requested.
		type = getArguments().getString("type");
		typeId = getArguments().getString("type_id");
		classifyName = getArguments().getString("classify_name");
		promptView = (PromptView) container.findViewById(R.id.promptview);
		listView = (XListView) container.findViewById(R.id.classify_listview);
		defaultBgLayout = (FrameLayout) container
				.findViewById(R.id.default_bg);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		initViews();
		promptView.showLoading();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request so the next page is fetched; the load task lowers
		// it again if the request fails.
		page++;
		requestData();
		refreshListView();
		setLoadFinished();
	}

	/**
	 * Sets the retry listener and attaches a newly built ClassifyAdapter. The click listener set
	 * here is the same fragment that onCreateContent already set.
	 */
	public void initViews() {
		promptView.setRetryListener(new ClassifyUnionAllRetryClickListener(
				this));
		adapter=new com.briviza.mobile.weiquan.emall.adapter.ClassifyAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void requestData() {
		// Comparing from the literal means a null type does not throw; it just sends no request.
		if ("1".equals(type)) {
			requestQueue.a(new ColorfulItemRequest(
					typeId, page), new ClassifyUnionAllLoadTask(this));
		} else if ("2".equals(type)) {
			requestQueue.a(new ColorfulItemDetailRequest(classifyName,
					page), new ClassifyUnionAllLoadTask(this));
		}
	}

	public void setLoadFinished() {
		// The footer goes back to state 0 only while pageLoader reports more pages, so on the last
		// page it keeps whatever state it has.
		if (!pageLoader.isLastPage()) {
			// 重置底部加载状态
			listView.footerView.setState(0);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The loading prompt is shown again and the first request is sent before the superclass
		// call.
		promptView.showLoading();
		requestData();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = com.android.volley.b.g.a()
				.b();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from parent.getAdapter() at the tapped position. A null item opens
		// nothing.
		ClassifyItem item = (ClassifyItem) parent.getAdapter().getItem(position);
		if (item != null) {
			Navigator.openClassifyDetail(hostActivity, item);
		}
	}

}
