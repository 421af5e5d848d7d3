/*
 * Supplies one fragment page per QuanType, passing the type's id to either PlanetFragment or
 * DetailFragment; DetailFragment also receives the parent and child ids. Page count and titles are
 * read from the types list, which stays null until setTypes, and setTypes does not itself refresh
 * the pager.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.fragment.DetailFragment;
import com.briviza.mobile.weiquan.fragment.PlanetFragment;

import java.util.List;

public class QuanPagerAdapter extends FragmentPagerAdapter {

	private String viewMode = "1"; // "1": planet pages, otherwise detail pages

	private String parentId;
	
	private String childId;

	private List<QuanType> types;

	public QuanPagerAdapter(FragmentManager fm, String viewMode) {
		super(fm);
		this.viewMode = viewMode;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setTypes(List<QuanType> types) {
		this.types = types;
	}

	public boolean isEmpty() {
		return types == null ? true : types.isEmpty();
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	@Override
	public int getCount() {
		return types != null ? types.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		if ("1".equals(viewMode)) {
			return PlanetFragment.newInstance(types.get(position).getId());
		} else {
			// parentId and childId are read when a page is created, so their setters must run
			// before the pager requests pages.
			return DetailFragment.newInstance(parentId, childId, types.get(position).getId());
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return types.get(position).getText();
	}
}
