/*
 * Shows a two-column staggered grid of items for one category, loaded page by page, with
 * pull-to-refresh, a paging footer and a right-hand drawer list. onCreate reads the intent extras
 * type, typeId and title, builds the views and the drawer, and then requests page 1 under
 * homeTaskTag. requestPage picks the request class by type. Each response goes to a
 * ClassifyGridLoadCallback that carries the tag of the call that started it. The fields page,
 * needRefresh and loadingMore are state that onRefresh, search and setLoadingMore reset or advance
 * before they request.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.adapter.ClassifyRecyclerAdapter;
import com.briviza.mobile.weiquan.emall.adapter.ColorfulItemAdapter;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemDetailRequest;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemRequest;
import com.briviza.mobile.weiquan.emall.data.ColorfulItemTypedRequest;
import com.briviza.mobile.weiquan.emall.widget.AddHeadListview;
import com.briviza.mobile.weiquan.emall.widget.pullrecyclerview.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pullrecyclerview.PullRefreshRecyclerView;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class ClassifyGridActivity extends EmallSwipeBackActivity implements
        View.OnClickListener, OnRefreshListener {
    private RecyclerView recyclerView;
    PullRefreshRecyclerView pullRefreshView;
    private View footerView;

    private StaggeredGridLayoutManager layoutManager;
    private FrameLayout classifyFrame;
    ClassifyRecyclerAdapter adapter;

    private ImageView menuButton;
    private TextView titleNumView;
    /**
     * Set once in onCreate and used by every request this screen sends.
     */
    private com.android.volley.b.m requestQueue;
    /**
     * Intent extra that selects the request in requestPage: "1" pages by typeId and "2" pages by
     * title. Any other value, null included, sends nothing.
     */
    private String type;
    String typeId;
    /**
     * Keeps the typeId the screen was opened with, because both fields are set from the same extra
     * in onCreate.
     */
    String typeIdCopy;

    private String title;
    /**
     * One-based page number sent with each request. onRefresh and search reset it to 1, and
     * setLoadingMore(true) increments it before it requests.
     */
    private int page = 1;
    boolean needRefresh = false;
    boolean loadingMore = false;

    /**
     * The tags handed to each ClassifyGridLoadCallback are homeTaskTag for the first load and pull
     * refresh, moreTaskTag for the next page, and refreshTaskTag for search.
     */
    private final String homeTaskTag = "home_task";
    private final String moreTaskTag = "more_task";
    private final String refreshTaskTag = "refresh_task";

    PromptView promptView;

    View extraView;

    /**
     * Returns the largest entry, so {7, 9} gives 9. The array needs at least one element, because
     * index 0 seeds the maximum.
     */
    int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Sets the nav text as the title and shows the total count followed by 款, so a total of 36
     * shows "36款". A null total clears the count, and a null result changes nothing.
     */
    void updateTitle(ColorfulItem result) {
        if (result != null) {
            this.setTitle(result.getNav_text());
            titleNumView.setText(result.getTotal_count() == null ? "" : result.getTotal_count() + "款");
        }
    }

    /**
     * Must run after setContentView. The grid is the view inside the pull-refresh wrapper, so
     * pulling and scrolling act on the same list.
     */
    private void initRootLayout() {
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new ClassifyGridRetryListener(this));
        classifyFrame = (FrameLayout) findViewById(R.id.classify_frame);
        pullRefreshView = (PullRefreshRecyclerView) findViewById(R.id.classify_recyclerview);
        recyclerView = (RecyclerView) pullRefreshView.getRefreshView();
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassifyRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);

        footerView = findViewById(R.id.recyclerview_footer);
        pullRefreshView.setOnRefreshListener(this);
        recyclerView
                .addOnScrollListener(new ClassifyGridScrollListener(this));
    }

    /**
     * The tag is only passed on to the callback. With type "1" and page 3 this sends
     * ColorfulItemRequest(typeId, 3), and type "2" sends ColorfulItemDetailRequest(title, page)
     * instead.
     */
    void requestPage(String tag) {
        if ("1".equals(type)) {
            requestQueue.a(new ColorfulItemRequest(typeId, page),
                    new ClassifyGridLoadCallback(this, tag));
        } else if ("2".equals(type)) {
            requestQueue.a(new ColorfulItemDetailRequest(title, page),
                    new ClassifyGridLoadCallback(this, tag));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_classify_grid_layout);
        // Must be set before requestPage runs at the end of onCreate.
        requestQueue = com.android.volley.b.g.a().b();
        type = this.getIntent().getStringExtra("type");
        typeId = typeIdCopy = this.getIntent().getStringExtra("typeId");
        title = this.getIntent().getStringExtra("title");
        // initRootLayout creates promptView, so it has to run before showLoading below.
        initRootLayout();
        initDrawer();
        promptView.showLoading();
        requestPage(homeTaskTag);
    }

    ApiResult<ColorfulItem> colorfulItemList;
    ArrayList<ClassifyItem> classifyItems;

    /**
     * titleNumView and menuButton come from this inflated title bar, and updateTitle and onClick
     * rely on them being set here.
     */
    @Override
    protected void inflateToolbar(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.emall_classify_titlebar, parent, true);
        titleNumView = (TextView) findViewById(R.id.title_num);
        menuButton = (ImageView) findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);
    }

    DrawerLayout drawerLayout;
    View drawerContainer;
    ColorfulItemAdapter drawerAdapter;
    AddHeadListview rightDrawerList;

    @Override
    public void onRefreshComplete(Object result) {
    }

    @Override
    public void onPulling(float percent) {

    }

    /**
     * 列表下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull refresh restarts at page 1 under homeTaskTag, the same path as the first load.
        page = 1;
        needRefresh = false;
        requestPage(homeTaskTag);
    }

    // 查询
    void search(String searchKey) {
        // Shows the loading prompt and then filters the original typeId by the search key. It uses
        // refreshTaskTag, unlike paging and pull refresh.
        promptView.showLoading();
        // A new filter starts again at page 1.
        page = 1;
        ColorfulItemTypedRequest request = new ColorfulItemTypedRequest(typeId,
                searchKey, page);
        requestQueue.a(request, new ClassifyGridLoadCallback(this,
                refreshTaskTag));
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightDrawerList = (AddHeadListview) findViewById(R.id.right_drawer);
        rightDrawerList
                .setOnItemClickListener(new ClassifyGridItemClickListener(this));
        rightDrawerList.setOnNewclickListener(new ClassifyGridDrawerCallback(this));
    }

    /**
     * titlebar_titleImg closes the screen. menu_button checks whether rightDrawerList is open,
     * then closes or opens the END-edge drawer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_titleImg:
                finish();
                break;
            case R.id.menu_button:
                if (drawerLayout.isDrawerOpen(rightDrawerList)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
        }
    }

    /**
     * 切换加载状态
     */
    final void setLoadingMore(boolean isLoading) {
        // Starting shows the footer and moves to the next page before requesting it, so page 2
        // becomes 3 and then page 3 is sent under moreTaskTag. Stopping only hides the footer. The
        // flag is stored last in both cases.
        if (isLoading) {
            footerView.setVisibility(View.VISIBLE);
            page++;
            requestPage(moreTaskTag);
        } else {
            footerView.setVisibility(View.GONE);
        }
        loadingMore = isLoading;
    }

    ColorfulItem colorfulItem;

}
