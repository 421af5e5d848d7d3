/*
 * A screen that fills a category grid from a stored list, then replaces it with the server's list
 * when a reply arrives with a non-empty list. onCreate wires the views, takes the request queue,
 * shows the stored list and starts the request. The reply comes back through onSuccess or
 * onFailure, which share the adapter and empty view with onTypesLoaded. A tap on a cell opens that
 * category's grid by its text and id.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TypeAdapter;
import com.briviza.mobile.weiquan.api2.SingleFieldRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.MarketType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;

import java.util.List;

/**
 * Shows market categories in a grid, cached first and then fetched.
 */
public class MarketTypeActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ResultListener {

	private GridView typeGrid;
	EmptyView emptyView;
	private TypeAdapter typeAdapter;
	/**
	 * loadTypes sends through this queue, so it must be set before the first loadTypes call, as
	 * onCreate does.
	 */
	private m requestQueue;

	/**
	 * Null or empty types leave earlier data in the adapter and just show the empty state.
	 */
	final void onTypesLoaded(List<MarketType> types) {
		if (types != null && types.size() > 0) {
			typeAdapter.replaceItems(types);
			typeAdapter.notifyDataSetChanged();
			emptyView.showContent();
		} else {
			emptyView.showEmpty();
		}
	}

	private void initViews() {
		setTitle(R.string.weiquan_sale_category);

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
		String clientId = AppContext.getInstance().getUserId();
		SingleFieldRequest request = new SingleFieldRequest(clientId);
		// This activity is the task's ResultListener, so the reply lands in onSuccess or onFailure
		// here; the tag is empty and neither callback reads it.
		requestQueue.a(request, new MarketTypeTask("", this));
	}

	/**
	 * Fresh categories replace the cached ones on screen and in the cache.
	 */
	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			List<MarketType> types = (List<MarketType>) result.getData();
			onTypesLoaded(types);
			// The list is saved under the same key that onCreate reads back, even when
			// onTypesLoaded showed the empty state.
			AppUtils.saveObject("market_type.data", types);
		} else {
			// An unsuccessful reply is handled the same way as a transport failure in onFailure.
			emptyView.showErrorIfEmpty();
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
		emptyView.showErrorIfEmpty();
	}

	/**
	 * Every click, such as on the empty and error views, reloads the categories.
	 */
	@Override
	public void onClick(View view) {
		loadTypes();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_market_type_layout);
		initViews();
		requestQueue = g.a().b();
		// Cached categories are shown before loadTypes asks for fresh ones.
		List<MarketType> marketTypes = (List<MarketType>) AppUtils.loadObject("market_type.data");
		onTypesLoaded(marketTypes);
		loadTypes();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is the MarketType that the grid's adapter holds at the tapped cell.
		MarketType type = (MarketType) parent.getItemAtPosition(position);
		IntentLauncher.openMarketGrid(this, type.getText(), type.getId());
	}
}
