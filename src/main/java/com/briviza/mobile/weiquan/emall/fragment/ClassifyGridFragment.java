/*
 * Shows product categories in a grid topped by a row of keyword tags, filled from a
 * ColorfulInfoRequest and from a CarlorfulInfo saved under the fragment's tag. onCreate builds the
 * request queue and the BestTypeAdapter. onViewCreated wires the prompt view, the pull-to-refresh
 * layout and the grid, and adds a FlowLayout as the grid's header before setting the adapter.
 * onActivityCreated shows any saved categories at once, and in both of its branches it requests
 * fresh data through ClassifyGridLoadTask. Tapping a grid item opens that category, and each tag
 * gets its own CarlorfulMarkItemClickListener.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.emall.bean.BestTypeItem;
import com.briviza.mobile.weiquan.emall.bean.CarlorfulInfo;
import com.briviza.mobile.weiquan.emall.bean.CarlorfulMarkItem;
import com.briviza.mobile.weiquan.emall.data.ColorfulInfoRequest;
import com.briviza.mobile.weiquan.emall.util.DensityUtils;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.GridViewWithHeaderAndFooter;
import com.briviza.mobile.weiquan.emall.widget.pullgridview.PullToRefreshLayout;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.widget.FlowLayout;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class ClassifyGridFragment extends BaseToolbarFragment implements
		AdapterView.OnItemClickListener {

	com.briviza.mobile.weiquan.emall.adapter.BestTypeAdapter adapter;
	private GridViewWithHeaderAndFooter gridView;
	private com.android.volley.b.m requestQueue;
	PromptView promptView;
	PullToRefreshLayout refreshLayout;
	private FlowLayout flowLayout;

	/**
	 * Rebuilds the tag header from the info's mark list. If the list is null or empty, the old
	 * tags stay, because removeAllViews runs only when there is at least one mark.
	 */
	public void showMarks(CarlorfulInfo carlorfulInfo) {
		ArrayList<CarlorfulMarkItem> marks = carlorfulInfo.getMark();
		if (marks != null && marks.size() > 0) {
			flowLayout.removeAllViews();
			for (CarlorfulMarkItem mark : marks) {
				// Each mark gets its own view and its own listener holding that mark, so a tap on
				// a tag carries the mark it came from.
				TextView textView = (TextView) View.inflate(hostActivity,
						R.layout.emall_key_words_view, null);
				textView.setText(mark.getText());
				int height = textView.getMeasuredWidth();
				int weidth = textView.getMeasuredHeight();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						height, weidth);
				params.topMargin = DensityUtils.dpToPx(hostActivity, 10);
				params.topMargin = DensityUtils.dpToPx(hostActivity, 10);
				textView.setLayoutParams(params);
				textView.setOnClickListener(new CarlorfulMarkItemClickListener(
						this, mark));
				flowLayout.addView(textView);
			}
		}
	}

	/**
	 * Stores the given layout in refreshLayout before sending the request. The first load from
	 * onActivityCreated passes null here.
	 */
	protected void loadData(PullToRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		requestQueue.a(new ColorfulInfoRequest(),
				new ClassifyGridLoadTask(this));
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater,
			ViewGroup container) {
		inflater.inflate(R.layout.emall_carlorful_layout,
				container, true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		CarlorfulInfo carlorfulInfo = null;
		try {
			carlorfulInfo = (CarlorfulInfo) AppUtils.loadObject(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (carlorfulInfo != null) {
			// Saved categories are shown first, so the grid is not empty while the fresh request
			// runs. refreshLayout is not set on this path.
			adapter.setItems(carlorfulInfo.getG_type());
			adapter.notifyDataSetChanged();
			requestQueue.a(new ColorfulInfoRequest(),
					new ClassifyGridLoadTask(this));
		} else {
			loadData(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = com.android.volley.b.g.a()
				.b();
		adapter = new com.briviza.mobile.weiquan.emall.adapter.BestTypeAdapter(hostActivity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through parent.getAdapter() at the given position, not through the
		// adapter field. A null item opens nothing.
		BestTypeItem item = (BestTypeItem) parent.getAdapter().getItem(position);
		if (item != null) {
			Navigator.openBestTypeGrid(hostActivity, item, "1");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setToolbarTitle("分类");
		promptView = (PromptView) view.findViewById(R.id.promptview);
		promptView.setRetryListener(new ClassifyGridRefreshClickListener(this));
		PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);
		pullToRefreshLayout
				.setOnRefreshListener(new ClassifyGridRefreshListener(this));
		gridView = (GridViewWithHeaderAndFooter) view
				.findViewById(R.id.carlorful_gridview);
		gridView.setOnItemClickListener(this);
		// The FlowLayout is created and added as the header here. showMarks writes into it, so it
		// must not run before onViewCreated.
		flowLayout = new FlowLayout(hostActivity);
		gridView.addHeaderView(flowLayout);
		// The header is added before setAdapter is called.
		gridView.setAdapter(adapter);
	}

}
