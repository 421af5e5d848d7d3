/*
 * Shows the current user's collected items in a two-column staggered grid with pull-to-refresh.
 * onCreate builds the views, shows the loading prompt and calls initRootLayout. That method sends
 * a ClassifyListRequest for the user id with a null second argument and passes the reply to
 * CollectLoadCallback. Pull refresh calls the same method, so every load fetches the whole list
 * again.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.adapter.ClassifyRecyclerAdapter;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.ClassifyListRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.pullrecyclerview.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pullrecyclerview.PullRefreshRecyclerView;
import com.briviza.mobile.weiquan.widget.PromptView;

/**
 * 
 * 我的收藏
 * 
 */

public class CollectActivity extends EmallSwipeBackActivity implements
        AdapterView.OnItemClickListener, OnRefreshListener {
    PromptView promptView;
    PullRefreshRecyclerView pullRefreshView;
    ClassifyRecyclerAdapter adapter;
    FrameLayout collectFrame;
    private com.android.volley.b.m requestQueue;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Must run after setContentView. The grid is the view inside the pull-refresh wrapper, laid
     * out as two vertical staggered columns.
     */
    private void initViews() {

        collectFrame = (FrameLayout) this.findViewById(R.id.classify_myframe);
        promptView = (PromptView) this.findViewById(R.id.promptview);
        promptView.setRetryListener(new CollectClickListener(this));
        pullRefreshView = (PullRefreshRecyclerView) this
                .findViewById(R.id.collect_recyclerview);
        recyclerView = (RecyclerView) pullRefreshView.getRefreshView();
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassifyRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);

        pullRefreshView.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emall_classify_layout2);
        requestQueue = com.android.volley.b.g.a().b();
        initViews();
        promptView.showLoading();
        // Despite its name, initRootLayout only sends the list request, because initViews has
        // already built the views.
        initRootLayout();
    }

    /**
     * Every call asks for the full list again, and no page is tracked.
     */
    final void initRootLayout() {
        requestQueue.a(new ClassifyListRequest(AppContext.getInstance().getUserId(), null),
                new CollectLoadCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The parent's adapter must return a ClassifyItem at position, or the cast fails.
        Navigator.openClassifyDetail(this, (ClassifyItem) parent.getAdapter().getItem(position));

    }

    @Override
    public void onRefreshComplete(Object result) {
    }

    @Override
    public void onPulling(float percent) {

    }

    @Override
    public void onRefresh() {
        // Pull refresh reloads the whole list through the same request as the first load.
        initRootLayout();
    }
}
