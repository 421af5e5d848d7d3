/*
 * Supplies the pages of the details banner, one DetailsImagePagerFragment per banner item.
 * setBanners only stores the list reference; the caller then calls notifyDataSetChanged, as
 * DetailsRecyclerAdapter does.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briviza.mobile.weiquan.emall.bean.DetailsBannerItem;
import com.briviza.mobile.weiquan.emall.fragment.DetailsImagePagerFragment;

import java.util.List;

public class DetailsBannerPagerAdapter extends FragmentStatePagerAdapter {
	private List<DetailsBannerItem> banners;

	public void setBanners(List<DetailsBannerItem> banners) {
		this.banners = banners;
	}

	public DetailsBannerPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so getItem is not reached before banners are set.
		return banners == null ? 0 : banners.size();
	}

	@Override
	public Fragment getItem(int position) {
		DetailsImagePagerFragment fragment = DetailsImagePagerFragment.newInstance(banners.get(position));
		return fragment;
	}

}
