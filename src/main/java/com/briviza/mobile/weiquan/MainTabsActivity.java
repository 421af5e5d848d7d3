/*
 * Hosts the main tab screen: a ViewPager whose fragments are added through TabPagerAdapter, and a
 * UITabWidget kept in step with it through onPageSelected and onTabChanged. onCreate builds the
 * tabs, puts the cached GlobalModel into AppContext, queues a MainDataRequest, starts location and
 * push, and routes push data from the launching intent. As an observer of AppContext it refreshes
 * the MineFragment in the last tab when notified. Push types open the home tab with a tag, or a
 * say or quan detail screen.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TabPagerAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.config.AppConfig;
import com.briviza.mobile.weiquan.log.AppLogger;
import com.briviza.mobile.weiquan.request.MainDataRequest;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.OnTabChangedListener;
import com.briviza.mobile.weiquan.widget.UITabWidget;

import java.util.Observable;
import java.util.Observer;

public class MainTabsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabChangedListener, Observer{
	
	private ViewPager viewPager;
	private UITabWidget tabWidget;
	private TabPagerAdapter pagerAdapter;
	
	private l requestQueue;
	private LocationClient locationClient;
	private LocationListenerImpl locationListener;
	
	/**
	 * extras may be null, since an intent may carry none. A missing push_type reads as
	 * 0, and only types 1, 2 and 3 do anything.
	 */
	private void handlePushIntent(Bundle extras) {
		if (extras != null) {
			int pushType = extras.getInt("push_type", 0);
			if (pushType == 1) {
				openHomeWithTag(extras.getString("tagId"));
			} else if (pushType == 2) {
				ViewUtil.openSayDetail(this, extras.getString("sayId"), false);
			} else if (pushType == 3) {
				ViewUtil.openQuanDetail(this, extras.getString("quanId"));
			}
		}
	}

	/**
	 * Each known name adds one fragment to the pager and one tab to the widget at index. An
	 * unrecognized name still adds a widget tab, with icon and text resource 0, but no fragment.
	 */
	private void addTab(String tagName, int index) {
		int iconRes = 0;
		int textRes;
		if (tagName.equals("index")) {
			iconRes = R.drawable.btn_index_selector;
			textRes = R.string.weiquan_tab_index_text;
			pagerAdapter.addFragment(IndexFragment.class);
		} else if (tagName.equals("sns")) {
			iconRes = R.drawable.btn_sns_selector;
			textRes = R.string.weiquan_tab_sns_text;
			pagerAdapter.addFragment(HomeFragment.class);
		} else if (tagName.equals("music")) {
			iconRes = R.drawable.btn_music_selector;
			textRes = R.string.weiquan_tab_music_text;
			pagerAdapter.addFragment(HomeFragment.class);
		} else if (tagName.equals("video")) {
			iconRes = R.drawable.btn_video_selector;
			textRes = R.string.weiquan_tab_video_text;
			pagerAdapter.addFragment(HomeFragment.class);
		} else if (tagName.equals("sale")) {
			iconRes = R.drawable.btn_sale_selector;
			textRes = R.string.weiquan_tab_sale_text;
			pagerAdapter.addFragment(MarketFragment.class);
		} else if (tagName.equals("mine")) {
			iconRes = R.drawable.btn_mine_selector;
			textRes = R.string.weiquan_tab_mine_text;
			pagerAdapter.addFragment(MineFragment.class);
		} else {
			textRes = 0;
		}
		tabWidget.addTab(iconRes, textRes, index);
	}

	// the middle tabs depend on which app build is running
	private void setupTabs() {
		int index = 1;
		// Worked cases: app id 555, 774, 561, 918 or 975 gives index, sns, mine (3 tabs); 556
		// gives index, video, sale, mine (4 tabs); any other id gives index and mine (2 tabs). A
		// non-numeric app id makes Integer.valueOf throw NumberFormatException.
		addTab("index", 0);
		int appId = Integer.valueOf(AppConfig.getAppId());
		if (appId != 555 && appId != 774 && appId != 561 && appId != 918 && appId != 975) {
			if (appId == 556) {
				addTab("video", 1);
				index = 3;
				addTab("sale", 2);
			}
		} else {
			addTab("sns", 1);
			index = 2;
		}
		addTab("mine", index);
		pagerAdapter.notifyDataSetChanged();
	}

	private void startPush() {
		String apiKey = getString(R.string.baidu_push_key);
		PushManager.startWork(getApplicationContext(), 0, apiKey);
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationListener = new LocationListenerImpl(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// Requests high-accuracy fixes in bd09ll coordinates, with GPS, address and device
		// direction. The client and listener are kept in fields so that onDestroy can stop and
		// unregister them.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	public void refreshMineFragment() {
		// setupTabs always adds the mine tab last, so the MineFragment is looked up at the final
		// position; a null fragment is skipped.
		int position = pagerAdapter.getCount() - 1;
		MineFragment fragment = (MineFragment) pagerAdapter.getFragment(position);
		if (fragment != null) {
			fragment.refresh();
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Pager and tab widget each push their selection to the other: a swipe here updates the
		// tab, and onTabChanged moves the pager without animation.
		tabWidget.setCurrentTab(position, true);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onTabChanged(int position) {
		viewPager.setCurrentItem(position, false);
	}

	public void openHomeWithTag(String tagId) {
		// Position 1 holds a HomeFragment only when there are more than two tabs.
		if (pagerAdapter.getCount() < 3) {
			return;
		}
		viewPager.setCurrentItem(1, false);
		// With three tabs, position 1 is the sns tab, and with four it is the video tab; both are
		// HomeFragment.
		HomeFragment fragment = (HomeFragment) pagerAdapter.getFragment(1);
		if (fragment != null) {
			fragment.selectTag(tagId);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_main_tabs_layout);
		tabWidget = (UITabWidget) findViewById(R.id.weiquan_maintab_view);
		tabWidget.setOnItemChangedListener(this);
		viewPager = (ViewPager) findViewById(R.id.weiquan_pager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new TabPagerAdapter(this, viewPager);
		setupTabs();
		GlobalModel model = (GlobalModel) ViewUtil.readCache("root.data");
		// The cached model is stored in AppContext before MainDataRequest is queued, so readers
		// have the cached copy while the request is pending.
		AppContext.getInstance().setGlobalModel(model);
		requestQueue = f.a().b();
		requestQueue.a(new MainDataRequest(), new MainDataListener(this));
		// Registering here is what lets update refresh the mine tab when AppContext notifies its
		// observers.
		AppContext.getInstance().addObserver(this);
		tabWidget.setCurrentTab(0, true);
		startLocation();
		startPush();
		// Push data is handled only on a fresh start, so recreating the activity from saved state
		// does not open the same target again.
		if (savedInstanceState == null) {
			handlePushIntent(getIntent().getExtras());
		}
		AppLogger.log(DensityUtil.getDisplayInfo(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents delivered to the running activity go through the same push routing as the
		// launching intent.
		handlePushIntent(intent.getExtras());
	}

	@Override
	protected void onDestroy() {
		// startLocation in onCreate created locationClient, so it is non-null here. It is stopped
		// before its listener is removed, and then the field is cleared.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);
		locationClient = null;
		AppContext.getInstance().release();
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null data is ignored. "login", "logout" and "update" each refresh the mine tab, and any
		// other action does nothing.
		if (data != null) {
			String action = data.toString();
			if (action.equals("login")) {
				refreshMineFragment();
			} else if (action.equals("logout") || action.equals("update")) {
				refreshMineFragment();
			}
		}
	}

}
