package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TypeAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.MarketType;
import com.briviza.mobile.weiquan.request.MarketTypeRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

/**
 * Shows market categories in a grid, cached first and then fetched.
 */
public class MarketTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private UIToolBar toolBar;
	private GridView typeGrid;
	EmptyView emptyView;
	private TypeAdapter typeAdapter;
	private l requestQueue;

	/**
	 * Null or empty types leave earlier data in the adapter and just show the empty state.
	 */
	final void onTypesLoaded(List<MarketType> types) {
		if (types != null && types.size() > 0) {
			typeAdapter.setData(types);
			typeAdapter.notifyDataSetChanged();
			emptyView.showContent();
		} else {
			emptyView.showEmpty();
		}
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(R.string.weiquan_sale_category);
		toolBar.showMoreButton(R.drawable.ic_market_search);
		toolBar.showPostButton(R.drawable.ic_market_buy);
		toolBar.setOnPostClickListener(this);

		typeGrid = (GridView) findViewById(R.id.weiquan_gridview);
		typeGrid.setOnItemClickListener(this);

		emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		typeAdapter = new TypeAdapter(this);
		typeGrid.setAdapter(typeAdapter);
		emptyView.setAdapter(typeAdapter);
	}

	private void loadTypes() {
		emptyView.showLoading();
		String clientId = AppContext.getInstance().getToken();
		MarketTypeRequest request = new MarketTypeRequest(clientId);
		requestQueue.a(request, new MarketTypeListener(this));
	}

	/**
	 * Any click other than the toolbar post button, including the empty and error views, reloads
	 * the categories.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weiquan_titlebar_rightbtn:
			break;
		default:
			loadTypes();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_market_type_layout);
		initViews();
		requestQueue = f.a().b();
		// Cached categories are shown before loadTypes asks for fresh ones.
		List<MarketType> marketTypes = ViewUtil.getCache("market_type.data");
		onTypesLoaded(marketTypes);
		loadTypes();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every category opens the same grid screen; the tapped position is not passed on.
		startActivity(new Intent(this, MarketGridActivity.class));
	}
}
