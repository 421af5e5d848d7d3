/*
 * Shows a paged list of items for one category chosen by the "type", "typeId" and "title" extras,
 * with pull-to-refresh and load-more from XListView and a right-hand drawer toggled from the title
 * bar. loadData picks the request by type: "1" asks by typeId and "2" by title, both with the
 * current page, and each is paired with a ClassifyDataTask. onRefresh resets page to 1 and
 * onLoadMore raises it before loading. Tapping a row opens that item's detail screen through
 * Navigator.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemDetailRequest;
import com.briviza.mobile.weiquan.emall.fragment.ClassifyUnionFragment;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.AddHeadListview;
import com.briviza.mobile.weiquan.emall.widget.listview.XListView;
import com.briviza.mobile.weiquan.emall.widget.listview.XListViewListener;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class ClassifyActivity extends EmallSwipeBackActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        XListViewListener {
    private com.android.volley.b.m requestQueue;
    XListView listView;
    /**
     * 1-based page number; onLoadMore raises it, and onRefresh resets it to the first page.
     */
    int page = 1;
    com.briviza.mobile.weiquan.emall.contants.ApiResult<ColorfulItem> pager;
    String type;
    String typeId;
    com.briviza.mobile.weiquan.emall.adapter.ClassifyAdapter classifyAdapter;
    PromptView promptView;
    TextView titleText;
    DrawerLayout drawerLayout;
    com.briviza.mobile.weiquan.emall.adapter.ColorfulItemAdapter drawerAdapter;
    AddHeadListview rightDrawer;
    ArrayList<ClassifyItem> classifyItems;
    private String classifyNum;
    /**
     * Category title from the intent; used as the query for type "2" requests.
     */
    String title;
    FrameLayout fragmentContainer;
    View headerView;
    View emptyView;
    ColorfulItem selectedItem;

    /**
     * Looks up promptView and listView, so onCreate has to call it before showLoading and
     * loadData.
     */
    private void initViews( Bundle savedInstanceState) {
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new ClassifyRetryListener(this));
        fragmentContainer = (FrameLayout) findViewById(R.id.classify_frame);
        listView = (XListView) findViewById(R.id.classify_listview);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        classifyAdapter = new com.briviza.mobile.weiquan.emall.adapter.ClassifyAdapter(this);
        listView.setAdapter(classifyAdapter);

    }

    private void showClassifyFragment( ColorfulItemList item) {
        ClassifyUnionFragment fragment = new ClassifyUnionFragment();
        Bundle argments = new Bundle();
        argments.putString("type", type);
        argments.putString("type_id", typeId);
        argments.putString("item_text", item.getText());
        argments.putString("classify_name", title);
        argments.putString("item_id", item.getId());
        fragment.setArguments(argments);
        titleText.setText(item.getText());
        getSupportFragmentManager().beginTransaction().replace(R.id.classify_frame, fragment).commit();
        fragmentContainer.removeAllViews();
        drawerLayout.closeDrawer(rightDrawer);
    }

    final void loadData() {
        // A type other than "1" or "2" sends nothing, so the loading prompt shown in onCreate
        // stays up.
        if ("1".equals(type)) {
            com.briviza.mobile.weiquan.emall.data.ColorfulItemRequest request = new com.briviza.mobile.weiquan.emall.data.ColorfulItemRequest(typeId, page);
            requestQueue.a(request, new ClassifyDataTask(this));
        } else if ("2".equals(type)) {
            ColorfulItemDetailRequest request = new ColorfulItemDetailRequest(title, page);
            requestQueue.a(request, new ClassifyDataTask(this));
        }
    }

    /**
     * Ends both the refresh and load-more indicators and sets the last-refresh label.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 asks for the first page again; the indicators are stopped
        // straight after the request is handed off.
        page = 1;
        loadData();
        finishRefresh();
    }

    @Override
    public void onLoadMore() {
        // Moves on before loading: page 2 becomes 3 and loadData requests page 3.
        page++;
        loadData();
        finishRefresh();
        // pager is null until the first response is stored; until then the footer is left as it is.
        initRootLayout();
    }

    /**
     * Sets the footer state to 0 only when a pager exists and isEnd is false; otherwise the footer
     * keeps its current state.
     */
    public void initRootLayout() {
        if (pager != null && !pager.isEnd()) {
            listView.footerView.setState(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_titleImg:
                finish();
                break;
            case R.id.titlebar_right_imbt:
                // isDrawerOpen checks the rightDrawer view while open and close use END gravity,
                // so rightDrawer has to be the drawer laid out at the end edge.
                if (drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_classify_layout);
        requestQueue = com.android.volley.b.g.a().b();
        type = getIntent().getStringExtra("type");
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
        classifyNum = getIntent().getStringExtra("classifyNum");
        initViews(savedInstanceState);
        promptView.showLoading();
        // The first load starts before the drawer views are looked up, so drawerLayout and
        // rightDrawer are still null at that point; onClick relies on both.
        loadData();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightDrawer = (AddHeadListview) findViewById(R.id.right_drawer);
        rightDrawer.setOnItemClickListener(new ClassifyItemClickListener(this));
        rightDrawer.setOnNewclickListener(new ClassifyDrawerCallback(this));
    }

    @Override
    public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
        ClassifyItem item = (ClassifyItem) parent.getAdapter().getItem(position);
        // A null item opens nothing.
        if (item != null) {
            Navigator.openClassifyDetail(this, item);
        }
    }
}
