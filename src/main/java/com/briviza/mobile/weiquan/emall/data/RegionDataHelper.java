/*
 * Keeps the area list in memory, backed by a stored copy under the key "RegionDataHelp". It starts
 * network refreshes whose results RegionLoadTask writes back into the package-private regions
 * field.
 */
package com.briviza.mobile.weiquan.emall.data;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import java.util.ArrayList;

public class RegionDataHelper {

	private final String tag = "RegionDataHelp";
	private static RegionDataHelper instance;
	
	private RegionDataHelper() {
		
	}
	
	public static RegionDataHelper getInstance() {
		if (instance == null) {
			instance = new RegionDataHelper();
		}
		return instance;
	}
	
	private boolean isCacheExpired() {
		long last = PrefsUtil.getRegionUpdateTime(AppContext.getInstance());
		long now = System.currentTimeMillis() / 1000;
		// Times are in seconds. With last=1000 the cache expires at now=87400, and a stored 0
		// counts as never fetched.
		return last == 0 || now >= last + 24 * 3600;
	}
	
	/**
	 * 刷新城市区域缓存
	 */
	public void refreshRegions(boolean expired) {
		if (isCacheExpired() || expired) {
			AddressAreaRequest request = new AddressAreaRequest();
			com.android.volley.b.g.a().b().a(request, new RegionLoadTask(this));
		}
	}
	
	ArrayList<AddressAreaItem> regions;
	public ArrayList<AddressAreaItem> getRegions() {
		if(regions == null) {
			//获取缓存对象
			regions = (ArrayList<AddressAreaItem>) AppUtils.loadObject(tag);
		}
		// Passing true skips the age check, so every call starts a fetch. The list returned is
		// whatever was in memory before that fetch completes, which may be null.
		refreshRegions(true);
		return regions;
	}
}
