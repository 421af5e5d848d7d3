/*
 * Holds the banner row of the details list: an auto-scrolling pager, its circle indicator and a
 * pager adapter of its own. DetailsRecyclerAdapter attaches and fills the pager on bind, and a tap
 * anywhere on the row opens a special-goods detail screen for the held item.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;

public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	final DetailsRecyclerAdapter adapter;
	SpecialGItem item;
	AutoViewPager pager;
	CirclePageIndicator indicator;
	DetailsBannerPagerAdapter bannerAdapter;

	public BannerViewHolder(DetailsRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.itemView.setOnClickListener(this);
		pager = (AutoViewPager) view.findViewById(R.id.details_view_pager);
		indicator = (CirclePageIndicator) view.findViewById(R.id.details_indicator);
		// Built once per holder from the owning adapter's fragment manager, so a rebind reuses it
		// and only swaps its banner list.
		bannerAdapter = new DetailsBannerPagerAdapter(adapter.fragmentManager);
	}

	@Override
	public void onClick(View v) {
		Navigator.openSpecialGDetail(adapter.context, item);
	}
}
