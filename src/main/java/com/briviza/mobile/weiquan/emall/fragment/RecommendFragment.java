/*
 * Builds the shop home screen: a recommendation list with a header holding an auto-scrolling
 * banner pager and page indicator, and a footer holding a loading view. onCreate builds the
 * adapters first, so onViewCreated can attach them to the views it inflates. onActivityCreated
 * then shows any cached RecommendInfo saved under the fragment's tag and requests fresh data in
 * either case. Every request is a BestRequest for the current pageNo, passed with a RecommendTask
 * labelled "homedata" or "moredata"; the "moredata" request starts when the list is scrolled to
 * its footer.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.emall.adapter.BannerPagerAdapter;
import com.briviza.mobile.weiquan.emall.adapter.RecommendAdapter;
import com.briviza.mobile.weiquan.emall.bean.BestBannerItem;
import com.briviza.mobile.weiquan.emall.bean.RecommendInfo;
import com.briviza.mobile.weiquan.emall.data.BestRequest;
import com.briviza.mobile.weiquan.emall.data.RecommendListBuilder;
import com.briviza.mobile.weiquan.emall.data.RegionDataHelper;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.PromptView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseToolbarFragment implements
        AbsListView.OnScrollListener, RefreshListener {

    private m requestQueue;

    PullToRefreshListView refreshListView;

    private ListView listView;

    AutoViewPager bannerPager;
    BannerPagerAdapter bannerAdapter;

    View headerView;
    private CirclePageIndicator bannerIndicator;

    RecommendAdapter listAdapter;

    View loadingView;

    PromptView promptView;

    /**
     * A 1-based page number sent as a string in every BestRequest; onRefresh resets it to 1.
     */
    int pageNo = 1;

    /**
     * Set before a load-more is queued, so further idle scrolls at the footer do not queue another
     * load while it is true.
     */
    boolean isLoading = false;

    /**
     * Keeps only banners whose type is "1" or "2", in their original order; for types 1, 3, 2 the
     * result holds the first and third. A null banner list gives an empty list, never null.
     */
    List<BestBannerItem> extractBanners(RecommendInfo info) {
        ArrayList<BestBannerItem> items = new ArrayList<>();
        BestBannerItem bestBannerItem;
        List<BestBannerItem> banner = info.getBanner();
        if (banner != null) {
            items.clear();
            for (int i = 0, count = banner.size(); i < count; i++) {
                bestBannerItem = banner.get(i);
                String type = bestBannerItem.getType();
                if ("1".equals(type) || "2".equals(type)) {
                    items.add(bestBannerItem);
                }
            }
        }
        return items;
    }

    final void loadHomeData() {
        // Only this entry point shows the loading prompt; loadMoreData, onRefresh and the cached
        // path leave the prompt as it is.
        promptView.showLoading();
        BestRequest request = new BestRequest(String.valueOf(pageNo));
        requestQueue.a(request, new RecommendTask(this, "homedata"));
    }

    private void loadMoreData() {
        BestRequest request = new BestRequest(String.valueOf(pageNo));
        requestQueue.a(request, new RecommendTask(this, "moredata"));
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater,
                                   ViewGroup container) {
        inflater.inflate(R.layout.emall_recommend_layout, container, true);
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1 and uses the "homedata" label.
        pageNo = 1;
        BestRequest request = new BestRequest(String.valueOf(pageNo));
        requestQueue.a(request, new RecommendTask(this, "homedata"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecommendInfo recommendInfo = null;
        try {
            // Any failure reading the cache is printed and treated as no cache, which takes the
            // loading path below.
            recommendInfo = (RecommendInfo) AppUtils.loadObject(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (recommendInfo != null) {
            bannerAdapter.setBanners(extractBanners(recommendInfo));
            bannerAdapter.notifyDataSetChanged();

            listAdapter.setItems(RecommendListBuilder.buildRecommendList(recommendInfo));
            listAdapter.notifyDataSetChanged();
            // The header, hidden at creation, is shown once cached data has filled it.
            headerView.setVisibility(View.VISIBLE);
            // Fresh data is still requested, without the loading prompt, so the cached content
            // stays visible in the meantime.
            BestRequest request = new BestRequest(String.valueOf(pageNo));
            requestQueue.a(request, new RecommendTask(this, "homedata"));
        } else {

            loadHomeData();
        }

        /**
         * 加载地理位置数据
         */
        RegionDataHelper.getInstance().refreshRegions(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = g.a().b();

        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());

        listAdapter = new RecommendAdapter(hostActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With a header and a footer, a list of 10 rows has a count of 12, so this fires only
            // when position 11, the footer, is visible and the list has come to rest.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)
                    && !isLoading) {
                isLoading = true;
                loadingView.setVisibility(View.VISIBLE);
                loadMoreData();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        promptView = (PromptView) view.findViewById(R.id.promptview);
        promptView.setRetryListener(new RecommendRetryListener(this));
        // 修改标题
        setToolbarTitle("商城");
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.recommend_listview);
        listView = (ListView) refreshListView.getRefreshableView();

        refreshListView.setOnRefreshListener(this);
        // Pull-down refresh is switched off, so a pull gesture does not reach onRefresh while this
        // holds.
        refreshListView.setPullToRefreshEnabled(false);

        // The FrameLayout is the actual list header and headerView sits inside it, so headerView
        // can be hidden or shown without adding or removing a header.
        FrameLayout headerLayout = new FrameLayout(hostActivity);
        headerView = View.inflate(hostActivity,
                R.layout.emall_best_header_layout, null);
        headerLayout.addView(headerView);
        headerView.setVisibility(View.GONE);

        bannerPager = (AutoViewPager) headerView.findViewById(R.id.view_pager);
        bannerIndicator = (CirclePageIndicator) headerView
                .findViewById(R.id.indicator);

        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);

        // Passing false makes the header row not selectable; the footer below is added the same
        // way.
        listView.addHeaderView(headerLayout, null, false);

        View footView = View.inflate(hostActivity,
                R.layout.weiquan_loading_layout, null);
        loadingView = footView.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(footView, null, false);

        listView.setOnScrollListener(this);
        // The adapter is set only after the header and footer are added, as older ListView
        // versions require.
        listView.setAdapter(listAdapter);
    }
}
