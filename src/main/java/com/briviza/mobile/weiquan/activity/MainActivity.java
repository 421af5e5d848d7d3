/*
 * Abstract tabbed home screen. Subclasses build their tabs in initTabs through addTab, which maps
 * a tag to a fragment class, icon and title, and adds it at one position in both the tab widget
 * and TabPagerAdapter. onCreate then loads the cached global model, requests config and advert
 * data that come back to onSuccess, starts location, the share receiver and push, and routes push
 * extras to a tab or screen. As an AppContext observer, it refreshes the "mine" tab on login,
 * logout and update, and calls the onLogin and onFinish hooks.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.baidu.android.pushservice.PushManager;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TabPagerAdapter;
import com.briviza.mobile.weiquan.api2.AdvImgRequest;
import com.briviza.mobile.weiquan.api2.GetConfRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.find.DiscoverFragment;
import com.briviza.mobile.weiquan.fragment.HomeFragment;
import com.briviza.mobile.weiquan.fragment.IndexFragment;
import com.briviza.mobile.weiquan.fragment.MarketFragment;
import com.briviza.mobile.weiquan.fragment.MineFragment;
import com.briviza.mobile.weiquan.fragment.UserTaskFragment;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.popup.LocationHelper;
import com.briviza.mobile.weiquan.receiver.ShareBroadcastReceiver;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.widget.ExtendViewPager;
import com.briviza.mobile.weiquan.widget.OnItemChangedListener;
import com.briviza.mobile.weiquan.widget.UITabWidget;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.update.UmengUpdateAgent;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 公共模板菜单抽象实现
 */
public abstract class MainActivity extends BaseFragmentActivity implements
        ResultListener, OnItemChangedListener, Observer {

    private TabPagerAdapter pagerAdapter;
    private ExtendViewPager viewPager;
    UITabWidget tabWidget;
    private m requestQueue;
    private LocationHelper locationHelper;

    /**
     * Registered in bindViews during onCreate and unregistered in enableTranslucentStatus during
     * onDestroy.
     */
    private ShareBroadcastReceiver shareReceiver;

    /**
     * Reads push_key and push_value from the extras. Known keys open a topic, a category list, a
     * detail or a message screen, and any other key is treated as a tab tag. Null extras do
     * nothing.
     */
    private void handlePushExtras(Bundle extras) {
        if (extras != null) {
            String key = extras.getString("push_key");
            String tid = extras.getString("push_value");
            switch (key) {
                    /* 圈子话题帖 */
                case "quan_id":
                    openQuanInSns(tid);
                    break;
                    /* 分类详情 */
                case "quan_category_id":
                    IntentLauncher.openQuanList(this, tid);
                    break;
                    /* 问答详情 */
                case "posts_id":
                    IntentLauncher.openDetail(this, tid, false);
                    break;
                    /* 消息 */
                case "push_type":
                    // A push_type value other than my_alert or my_notice does nothing.
                    if ("my_alert".equals(tid)) {
                        IntentLauncher.openRemind(this);
                    } else if ("my_notice".equals(tid)) {
                        IntentLauncher.openMessages(this);
                    }
                    break;
                default:
                    // 按照标签名称跳转
                    navigateToTab(key);
                    break;
            }
        }
    }

    /**
     * 从外部链接跳转到TAB实现
     */
    private void navigateToTab(String tag) {
        // If a tab with this tag exists, the pager jumps to it without animation. Otherwise a
        // stand-alone screen opens; for example, "mall" with no mall tab opens category 888, the
        // same cid that addTab gives the mall tab.
        Integer position = pagerAdapter.getTabPosition(tag);
        if (position != null) {
            viewPager.setCurrentItem(position, false);
        } else {
            switch (tag) {
                case "index":
                    IntentLauncher.openCategory(this, 0);
                    break;
                case "mall":
                    IntentLauncher.openCategory(this, 888);
                    break;
                case "sale":
                    // 接活副页
                    IntentLauncher.openUserTask(this);
                    break;
                case "find":
                    IntentLauncher.openDiscover(this);
                    break;
                case "mine":
                    // For "mine" with no matching tab, only refreshMineTab is called, and no
                    // screen is opened.
                    refreshMineTab();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses status through Double and then casts to int, so both "1" and "1.0" count as on: "1.0"
     * becomes 1.0, then 1, which gives true. The status is saved whether it is on or off. The
     * image is downloaded only when status is on and the URL is not empty, with the screen width
     * and height passed to AdImageTarget.
     */
    private void handleAdvert(Map<String, Object> advertMap) {
        if (advertMap != null) {
            try {
                boolean state = (int) Double
                        .valueOf(advertMap.get("status").toString())
                        .doubleValue() == 1;
                PrefsUtil.saveAdvertStatus(this, state);
                if (state) {
                    String imgUrl = advertMap.get("img_1080_1920")
                            .toString();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        int minwidth = DensityUtil.getScreenWidth(this);
                        int minheight = DensityUtil.getScreenHeight(this);
                        GlideImageLoader.downloadFile(this, imgUrl,
                                new AdImageTarget(this,
                                        minwidth,
                                        minheight,
                                        imgUrl));
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Code 1 calls update, code 2 calls forceUpdate, and code 3 calls forceUpdate and also sets an
     * ExitDialogListener. Any other value does nothing.
     */
    private void checkUpdate(int state) {
        // 版本升级
        switch (state) {
            case 1:// 普通升级-可忽略
                Logger.log("普通升级-可忽略");
                UmengUpdateAgent.update(this);
                break;
            case 2:// 普通升级-不可忽略
                Logger.log("普通升级-不可忽略");
                UmengUpdateAgent.forceUpdate(this);
                break;
            case 3://强制升级
                Logger.log("强制升级");
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.setDialogListener(new ExitDialogListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * With a "sns" tab, the pager switches to it and passes the id on when that page is a
     * HomeFragment. Without the tab, openTagFrame opens the id instead.
     */
    private void openQuanInSns(String val) {
        // 切换到"话题"Tab
        Integer position = pagerAdapter.getTabPosition("sns");
        if (position != null) {
            viewPager.setCurrentItem(position, false);
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setTagId(val);
            }
        } else {
            IntentLauncher.openTagFrame(this, val);
        }
    }

    /**
     * The model cached under "root.data" is set before any request is sent. onSuccess later
     * overwrites it with fresh data and saves the fresh data under the same key. Both requests use
     * GlobalDataTask, and onSuccess tells them apart only by these two tag strings.
     */
    private void initRootLayout() {
        GlobalModel model = (GlobalModel) AppUtils
                .loadObject("root.data");
        AppContext.getInstance().setGlobalModel(model);
        requestQueue = g.a().b();
        requestQueue.a(new GetConfRequest(), new GlobalDataTask(
                "GET_GLOBAL_DATA_TASK", this));
        // 获取广告信息
        requestQueue.a(new AdvImgRequest(), new GlobalDataTask(
                "GET_ADVERT_DATA_TASK", this));
    }

    private void bindViews() {
        // 注册分享广播
        shareReceiver = new ShareBroadcastReceiver();
        // Local broadcasts with this action reach the receiver until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("com.briviza.mobile.weiquan.SHARE_RECEIVER_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
    }

    private void enableTranslucentStatus() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
    }

    private void startPush() {
        String key = getString(R.string.baidu_push_key);
        PushManager.startWork(getApplicationContext(),
                0, key);
    }

    /**
     * 刷新"我的"TAB
     */
    private void refreshMineTab() {
        // Does something only when the fragment found for "mine" is a MineFragment.
        Fragment fragment = pagerAdapter.getFragmentByTag("mine");
        if (fragment != null && fragment instanceof MineFragment) {
            ((MineFragment) fragment).refresh();
        }
    }

    /**
     * 跳转到某个TAB
     */
    @Override
    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position, false);
    }

    protected void addTab(String tag, int position) {
        // Each call gets its own new empty Bundle.
        addTab(tag, new Bundle(), position);
    }

    /**
     * 添加Tab
     */
    protected void addTab(String tag, Bundle bundle, int position) {
        // An unknown tag leaves the class null and both ids at 0, and these values are still
        // passed to attachFragment.
        Class<? extends Fragment> fragmentClass = null;
        int iconId = 0;
        int titleId = 0;
        switch (tag) {
                /* 首页TAB */
            case "index":
                fragmentClass = IndexFragment.class;
                iconId = R.drawable.btn_index_selector;
                titleId = R.string.weiquan_tab_index_text;
                break;
            /* 话题 */
            case "sns":
                fragmentClass = HomeFragment.class;
                iconId = R.drawable.btn_sns_selector;
                titleId = R.string.weiquan_tab_sns_text;
                break;
            /* 任务 */
            case "task":
                fragmentClass = UserTaskFragment.class;
                iconId = R.drawable.btn_task_selector;
                titleId = R.string.weiquan_tab_task_text;
                break;
            /* 发现 */
            case "find":
                fragmentClass = DiscoverFragment.class;
                iconId = R.drawable.btn_find_selector;
                titleId = R.string.weiquan_tab_find_text;
                break;
            /* 接活 */
            case "sale":
                fragmentClass = MarketFragment.class;
                iconId = R.drawable.btn_sale_selector;
                titleId = R.string.weiquan_tab_sale_text;
                break;
            /* 我的TAB */
            case "mine":
                fragmentClass = MineFragment.class;
                iconId = R.drawable.btn_mine_selector;
                titleId = R.string.weiquan_tab_mine_text;
                break;
            /* 特殊商城页 */
            case "mall":
                fragmentClass = IndexFragment.class;
                // The "mall" tab reuses IndexFragment. It puts cid 888 into the caller's bundle,
                // which changes that bundle in place.
                bundle.putInt("cid", 888);
                iconId = R.drawable.btn_emall_selector;
                titleId = R.string.weiquan_tab_mall_text;
                break;
            default:
                break;
        }
        attachFragment(tag, fragmentClass, bundle, titleId, iconId, position);
    }

    /**
     * 检测请求成功回调
     */
    @Override
    public void onSuccess(String tag, Result result) {
        // Unsuccessful results are ignored, and the tag picks the branch. The fresh global model
        // replaces the cached one in AppContext and in "root.data" before its update code is
        // checked.
        if (result.isSuccess()) {
            if (tag.equals("GET_GLOBAL_DATA_TASK")) {
                GlobalModel model = (GlobalModel) result.getData();
                AppContext.getInstance().setGlobalModel(model);
                AppUtils.saveObject("root.data", model);
                checkUpdate(model.getUpdate());
            } else if (tag.equals("GET_ADVERT_DATA_TASK")) {
                // 保存广告
                Map<String, Object> advertMap = (Map<String, Object>) result.getData();
                handleAdvert(advertMap);
            }
        }
    }

    /**
     * Failures are ignored, so the model loaded from "root.data" stays in use.
     */
    @Override
    public void onFailure(String tag, Exception exception) {
    }

    /**
     * 添加Fragment实现
     */
    protected void attachFragment(String tag, Class<? extends Fragment> fragmentClass, Bundle bundle, int titleId, int iconId, int position) {
        // The icon and title go into the widget, and the fragment class goes into the adapter, at
        // the same position, so a tab index always matches its page index.
        tabWidget.addTab(iconId, titleId, position);
        pagerAdapter.addTab(tag, fragmentClass, bundle, position);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 登录回调
     */
    protected void onLogin() {
    }

    /**
     * 退出回调
     */
    protected void onFinish() {
    }

    /**
     * 初始化TAB
     */
    protected abstract void initTabs();

    /**
     * 不使用当前TOOLBAR
     */
    @Override
    public boolean shouldUseToolbar() {
        return false;
    }

    /**
     * The order matters. pagerAdapter must exist before initTabs calls addTab. The tabs must exist
     * before setChecked(0). handlePushExtras runs last because it looks up tabs in pagerAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_main_tabs_layout);
        AppContext.getInstance().addObserver(this);
        tabWidget = (UITabWidget) findViewById(R.id.weiquan_maintab_view);
        viewPager = (ExtendViewPager) findViewById(R.id.weiquan_pager);
        tabWidget.setOnItemChangedListener(this);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        pagerAdapter = new TabPagerAdapter(this, viewPager);
        initTabs();
        tabWidget.setChecked(0);
        initRootLayout();
        locationHelper = new LocationHelper(this);
        locationHelper.startLocation();
        bindViews();
        startPush();
        handlePushExtras(getIntent().getExtras());
        // Log the device info
        Logger.logInfo(DensityUtil.getDeviceInfo(this));
    }

    @Override
    protected void onDestroy() {
        // Undoes the onCreate setup: stops location, unregisters the share receiver and clears the
        // AppContext observers.
        locationHelper.stopLocation();
        enableTranslucentStatus();
        AppContext.getInstance().clearObservers();
        UMSocialHelper.getInstance().removePlatforms();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to the running instance is routed with the same push handling that
        // onCreate uses.
        super.onNewIntent(intent);
        handlePushExtras(intent.getExtras());
    }

    @Override
    public void update(Observable o, Object arg) {
        // "login" refreshes the "mine" tab and then calls onLogin. "logout" and "update" only
        // refresh that tab, and "finish" calls onFinish. Null and any other value are ignored.
        if (arg != null) {
            String key = arg.toString();
            if (key.equals("login")) {
                refreshMineTab();
                onLogin();
            } else if (key.equals("logout") || key.equals("update")) {
                refreshMineTab();
            } else if (key.equals("finish")) {
                onFinish();
            }
        }
    }
}
