/*
 * Hosts the home page's category tabs: a tab indicator over a ViewPager whose pages come from
 * QuanTypePagerAdapter. Cached tab types are bound first in onActivityCreated, then the tab list
 * is requested, and a successful result rebinds the tabs and overwrites the cache. The toolbar
 * title follows the selected tab. The empty view shows loading or error only while the adapter has
 * no tabs, so cached tabs stay on screen when a request fails.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanTypePagerAdapter;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.api2.ConfigRequest;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.TabPageIndicator;

import java.util.List;

/**
 * 首页分类
 */
public class IndexFrameFragment extends BaseToolbarFragment implements
		OnPageChangeListener, View.OnClickListener, ResultListener {

	/**
	 * Built once when the class loads, combining a fixed name with ApiUrls.getMquanId().
	 */
	private static final String cacheKey = "index_tag.data" + ApiUrls.getMquanId();
	private m requestQueue;

	private EmptyView emptyView;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private QuanTypePagerAdapter tabAdapter;
	
	/**
	 * Latest bound list; getTab reads it for toolbar titles.
	 */
	private List<QuanType> tabs;

	
	@Override
	public void onCreateContent(LayoutInflater inflater, ViewGroup container) {
		setMenuIcon(R.drawable.ic_market_search);
		setMenuClickListener(this);
		
		inflater.inflate(R.layout.weiquan_index_frame_fragment, container, true);

		emptyView = (EmptyView) container.findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		
		viewPager = (ViewPager) container.findViewById(R.id.weiquan_viewpager);
		tabIndicator = (TabPageIndicator) container.findViewById(R.id.weiquan_tab_widget);
		// Hidden until bindTabs has at least one tab.
		tabIndicator.setVisibility(View.GONE);
		tabIndicator.setOnPageChangeListener(this);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(tabAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager childFragmentManager = getChildFragmentManager();
		requestQueue = g.a().b();
		tabAdapter = new QuanTypePagerAdapter(childFragmentManager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached tabs show immediately; requestTabs then runs regardless, and its result replaces
		// them.
		bindTabs((List<QuanType>) AppUtils.loadObject(cacheKey));
		requestTabs();
	}

	@Override
	public void onDestroyView() {
		requestQueue.a(tag);
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_button:
			IntentLauncher.openSearch(hostActivity);
			break;
		case R.id.viewError:
		case R.id.viewEmpty:
			requestTabs();
			break;
		case R.id.weiquan_titlebar_searchview:
			IntentLauncher.openSearch(hostActivity);
			break;
		}
	}

	@Override
	public void onSuccess(String tag, Result result) {
		// Only one request uses this listener, so the tag is not checked.
		if (result.isSuccess()) {
			List<QuanType> types = (List<QuanType>) result.getData();
			bindTabs(types);
			AppUtils.saveObject(cacheKey, types);
		} else {
			showEmptyState();
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
		showEmptyState();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		QuanType model = getTab(position);
		if(model != null){
			setToolbarTitle(model.getText());
		}
	}

	/**
	 * A null or empty list leaves the pager and empty view as they were; otherwise the first tab
	 * is selected and titles the toolbar, and the indicator is shown.
	 */
	private void bindTabs(List<QuanType> types) {
		tabs = types;
		if (tabs != null && tabs.size() > 0) {
			QuanType type = getTab(0);
			setToolbarTitle(type.getText());
			tabAdapter.setTypes(tabs);
			tabAdapter.notifyDataSetChanged();
			tabIndicator.notifyDataSetChanged();
			tabIndicator.setCurrentItem(0);
			tabIndicator.setVisibility(View.VISIBLE);
			emptyView.showContent();
		}
	}
	
	/**
	 * Returns null when no tabs are bound or when position is at or past the list size.
	 */
	private QuanType getTab(int position){
		return (tabs != null && tabs.size() > position) ? tabs.get(position) : null;
	}

	/**
	 * Shows the loading state only while no tabs are displayed yet.
	 */
	private void hideEmptyState() {
		if (tabAdapter.isEmpty()) {
			emptyView.showLoading();
		}
	}

	private void showEmptyState() {
		if (tabAdapter.isEmpty()) {
			emptyView.showError();
		}
	}

	private void requestTabs() {
		hideEmptyState();
		// The label is empty because onSuccess and onFailure don't branch on it.
		requestQueue.a(new ConfigRequest(tag), new ResultTypeRequest("", this));
	}
}
