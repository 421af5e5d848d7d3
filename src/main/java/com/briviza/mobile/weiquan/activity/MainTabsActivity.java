package com.briviza.mobile.weiquan.activity;

/**
 * The main screen: the tabs in pager order.
 */
public class MainTabsActivity extends MainActivity {

    @Override
    protected void initTabs() {
        addTab("index", 0);
        addTab("sns", 1);
        addTab("task", 2);
        addTab("find", 3);
        addTab("sale", 4);
        addTab("mine", 5);
    }
}
