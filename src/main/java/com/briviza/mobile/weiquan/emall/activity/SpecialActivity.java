/*
 * Shows a special subject page: a header with the subject's image and text above a paged list of
 * its goods. initRootLayout and onRefresh request page 1 tagged "homedata", while scrolling to the
 * footer requests the current page tagged "moredata". Both go to SpecialDataTask bound to this
 * activity, and tapping a row opens that goods item's detail.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.adapter.SpecialItemAdapter;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.bean.SpecialInfo;
import com.briviza.mobile.weiquan.emall.bean.SpecialSubjectItem;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.SpecialRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.PromptView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

public class SpecialActivity extends EmallSwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RefreshListener {
    PullToRefreshListView refreshListView;
    private ListView contentListView;
    View headerView;
    PromptView promptView;
    private ImageView headerImage;
    private TextView headerText;
    View loadingView;
    /**
     * Blocks a second load-more request; onScrollStateChanged sets it before loading starts.
     */
    boolean isLoading = false;
    /**
     * Page number sent with every SpecialRequest; starts at 1, and onRefresh resets it to 1.
     */
    int page = 1;
    SpecialItemAdapter adapter;
    private com.android.volley.b.m requestQueue;
    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_special_layout);
        subjectId = getIntent().getStringExtra("subId");
        requestQueue = com.android.volley.b.g.a().b();
        adapter = new SpecialItemAdapter(this);
        initViews();
        initRootLayout();
    }

    /**
     * The header is wrapped in a FrameLayout before it is added, and both header and footer go in
     * as non-selectable rows. The header starts hidden, and the footer's loading view stays hidden
     * until a load-more starts. Pull-to-refresh is switched off here, even though this activity is
     * set as its listener.
     */
    private void initViews() {
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new SpecialClickListener(this));
        refreshListView = (PullToRefreshListView) findViewById(R.id.spical_listview);
        contentListView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullToRefreshEnabled(false);
        FrameLayout frameLayout = new FrameLayout(this);
        headerView = View.inflate(this, R.layout.emall_special_header_layout, null);
        headerImage = (ImageView) headerView.findViewById(R.id.special_header_img);
        headerText = (TextView) headerView.findViewById(R.id.special_header_content);
        frameLayout.addView(headerView);
        contentListView.addHeaderView(frameLayout, null, false);
        headerView.setVisibility(View.GONE);
        View footerView = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = footerView.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        contentListView.addFooterView(footerView, null, false);
        contentListView.setOnScrollListener(this);
        contentListView.setOnItemClickListener(this);
        contentListView.setAdapter(adapter);
    }

    final void initRootLayout() {
        promptView.showLoading();
        requestQueue.a(new SpecialRequest(subjectId, String.valueOf(page)), new SpecialDataTask(this,"homedata"));
    }

    /**
     * Same request as initRootLayout, but tagged "moredata" and without showing the loading
     * prompt.
     */
    private void loadMoreData(){
        requestQueue.a(new SpecialRequest(subjectId, String.valueOf(page)), new SpecialDataTask(this,"moredata"));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops with the last row, the footer, in view, and no load
        // is running; isLoading is set here and cleared by the callback, and page is not advanced here.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !isLoading) {
            isLoading = true;
            loadingView.setVisibility(View.VISIBLE);
            loadMoreData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header row, so the item is read through parent's adapter, which
        // accounts for the header, rather than from adapter directly.
        Navigator.openSpecialGDetail(SpecialActivity.this, (SpecialGItem) parent.getAdapter().getItem(position));
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and reloads with the "homedata" tag.
        page = 1;
        requestQueue.a(new SpecialRequest(subjectId, String.valueOf(page)), new SpecialDataTask(this,"homedata"));
    }

    /**
     * Fills the header text from the subject's introduction and loads its image only for a
     * non-empty URL; a null info or subject leaves the header untouched.
     */
    public void showHeader(SpecialInfo info) {
        if (info != null && info.getSubject() != null) {
            SpecialSubjectItem subjectItem = info.getSubject();
            headerText.setText(subjectItem.getIntroduce());
            if (!TextUtils.isEmpty(subjectItem.getImg_url())) {
                GlideImageLoader.load(this, subjectItem.getImg_url(), headerImage);
            }
        }
    }



}
