/*
 * Lists a category's items in a paged XListView using ColorfulItemTypedRequest, with its arguments
 * chosen by the "type" argument. "1" sends type_id with item_text, and "2" sends item_id with
 * classify_name. onCreateContent reads the arguments and binds the views, onCreate makes the
 * queue, and onActivityCreated asks for the first page. page starts at 1, rises by one per
 * load-more and returns to 1 on reload, and each response goes to ClassifyUnionLoadTask.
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
import com.briviza.mobile.weiquan.emall.data.ColorfulItemTypedRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.listview.XListView;
import com.briviza.mobile.weiquan.emall.widget.listview.XListViewListener;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class ClassifyUnionFragment extends BaseToolbarFragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	private String type, typeId, itemText, classifyName, itemId;
	ClassifyAdapter adapter;
	XListView listView;
	ArrayList<ClassifyItem> items;
	ApiResult<ColorfulItem> pageLoader;
	FrameLayout listLayout;
	private com.android.volley.b.m requestQueue;
	PromptView promptView;
	int page = 1;

	/**
	 * Called right after a request is sent, so the refresh and load-more indicators stop before
	 * the response arrives.
	 */
	private void refreshListView() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void reload() {
		// Reload resets page, so it asks again for the first page.
		page = 1;
		requestData();
		refreshListView();
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater,
			ViewGroup container) {
		inflater.inflate(R.layout.emall_colorful_item_fragment,
				container, true);
		type = getArguments().getString("type");
		typeId = getArguments().getString("type_id");
		itemText = getArguments().getString("item_text");
		classifyName = getArguments().getString("classify_name");
		itemId = getArguments().getString("item_id");
		promptView = (PromptView) container.findViewById(R.id.promptview);
		listView = (XListView) container.findViewById(R.id.classify_listview);
		listLayout = (FrameLayout) container
				.findViewById(R.id.classify_listview_layout);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		initViews();
		promptView.showLoading();
	}

	/**
	 * page is raised first so requestData sends the next number, for example going from 1 to 2.
	 */
	@Override
	public void onLoadMore() {
		page++;
		requestData();
		refreshListView();
	}

	public void initViews() {
		promptView.setRetryListener(new ClassifyUnionRetryClickListener(this));
		adapter = new com.briviza.mobile.weiquan.emall.adapter.ClassifyAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	/**
	 * type is compared with type.equals, so a missing type argument throws a NullPointerException
	 * here. Any value other than "1" or "2" sends nothing.
	 */
	public void requestData() {
		if (type.equals("1")) {
			requestQueue.a(new ColorfulItemTypedRequest(
					typeId, itemText, page), new ClassifyUnionLoadTask(this));
		} else if (type.equals("2")) {
			// For type "2" the same request class takes item_id and classify_name in the slots
			// that type "1" fills with type_id and item_text.
			requestQueue.a(new ColorfulItemTypedRequest(itemId,
					classifyName, page), new ClassifyUnionLoadTask(this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Sends the first request before the superclass call. The loading prompt was already shown
		// in onCreateContent.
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
		// The item comes from the list's own adapter at the tapped position. A null item opens
		// nothing.
		ClassifyItem item = (ClassifyItem) parent.getAdapter().getItem(
				position);
		if (item != null) {
			Navigator.openClassifyDetail(hostActivity, item);
		}
	}
}
