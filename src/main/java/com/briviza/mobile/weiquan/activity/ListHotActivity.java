/*
 * Shows a paged list for the module id passed in the launching intent. onCreate stores that id and
 * the value of g.a().b(), attaches a QuanListAdapter2 to the list and calls onRefresh. loadData
 * sends a FiveTaggedRequest for the current page with an IndexMoreTask, and onSuccess turns each
 * successful result into adapter items. onDestroy passes pageName to requestQueue.a.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter2;
import com.briviza.mobile.weiquan.api2.FiveTaggedRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseListActivity;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.bean.QuanNewModel;
import com.briviza.mobile.weiquan.bean.Result;

import java.util.List;

/**
 * 今日热点列表页面
 */
public class ListHotActivity extends BaseListActivity {

    private String moduleId;
    private QuanListAdapter2 adapter;
    private m requestQueue;

    @Override
    public void onSuccess(String tag, Result result) {
        enableTranslucentStatus();
        // Unsuccessful results are ignored, so the list and the paging state stay as they were.
        if (result.isSuccess()) {
            QuanNewModel model = (QuanNewModel) result.getData();
            // A null model turns off load-more, so no further pages are asked for.
            if (model == null) {
                setLoadMoreEnabled(false);
                return;
            }
            setTitle(model.getTitle());
            bindViews().hide();
            // A refresh clears the old items before the new page is added, while a later page is
            // appended to what is already shown.
            if (refreshing)
                adapter.clearItems();
            List<QuanNewItem> data;
            // Type "today_hot" takes the today-hot list with vquan mode off; any other type takes
            // the vquan list with the mode on.
            if ("today_hot".equals(model.getType())) {
                data = model.getmTodayHots();
                adapter.setVquanMode(false);
            } else {
                data = model.getmVquans();
                adapter.setVquanMode(true);
            }
            // A null or empty page stops paging; for example, a page of 0 items disables
            // load-more, while 10 items keep it enabled.
            setLoadMoreEnabled(data != null && data.size() > 0);
            adapter.addAllItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        String userId = AppContext.getInstance().getUserId();
        // The page number becomes a string by concatenation, and the request carries the fixed
        // value "more" and pageName.
        FiveTaggedRequest request2 = new FiveTaggedRequest(userId, "" + getPage(), moduleId, "more", pageName);
        requestQueue.a(request2, new IndexMoreTask("", this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleId = getIntent().getStringExtra("module_id");
        requestQueue = g.a().b();
        adapter = new QuanListAdapter2(this);
        initRootLayout().setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Passes the same pageName that every FiveTaggedRequest built in loadData carries.
        requestQueue.a(pageName);
        super.onDestroy();
    }
}
