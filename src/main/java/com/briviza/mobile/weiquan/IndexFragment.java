package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.BannerPagerAdapter;
import com.briviza.mobile.weiquan.adapter.IndexListAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.log.AppLogger;
import com.briviza.mobile.weiquan.request.IndexListRequest;
import com.briviza.mobile.weiquan.request.ModuleListRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.model.QuanMaster;
import com.briviza.mobile.weiquan.model.QuanNewItem;
import com.briviza.mobile.weiquan.model.QuanNewModel;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        OnRefreshListener {
    private com.android.volley.b.l requestQueue;
    private String moduleId;
    private View rootView;
    private boolean hasMore;
    private ListView listView;
    private View loadingView;
    private int pageIndex = 1;
    private View headerView;
    private View copyrightView;
    private EditText searchView;
    private BannerPagerAdapter headerAdapter;
    private AutoViewPager headerPager;
    private CirclePageIndicator headerIndicator;
    EmptyView emptyView;
    private QuanNewModel currentModel;
    IndexListAdapter mainAdapter;
    boolean refreshing;
    private PullToRefreshListView refreshListView;

    public IndexFragment() {
    }

    /**
     * The layout's own hint stays when there is no global model or its key is empty.
     */
    private void bindSearchHint(GlobalModel globalModel) {
        if (globalModel != null && !TextUtils.isEmpty(globalModel.getDefine_key())) {
            searchView.setHint(globalModel.getDefine_key());
        }
    }

    private void bindSection(QuanNewModel model) {
        String type = currentModel.getType();

        if ("today_hot".equals(type)) {
            List<QuanNewItem> hots = model.getmTodayHots();
            hasMore = hots != null && hots.size() > 0;

            if (hasMore) {
                currentModel.setmTodayHots(hots);
                mainAdapter.notifyDataSetChanged();
            }
        } else if ("vquan".equals(type)) {
            List<QuanNewItem> vquans = model.getmVquans();
            hasMore = vquans != null && vquans.size() > 0;

            if (hasMore) {
                currentModel.setmVquans(vquans);
                mainAdapter.notifyDataSetChanged();
            }
        } else if ("master".equals(type)) {
            List<QuanMaster> masters = model.getmMaster();
            hasMore = masters != null && masters.size() > 0;

            if (hasMore) {
                currentModel.setmMaster(masters);
                mainAdapter.notifyDataSetChanged();
            }
        } else if ("new_say".equals(type)) {
            List<QuanItemModel> newSays = model.getmNewSay();
            hasMore = newSays != null && newSays.size() > 0;

            if (hasMore) {
                currentModel.setmNewSay(newSays);
                mainAdapter.notifyDataSetChanged();
            }
        } else if ("music_score".equals(type)) {
            List<QuanItemModel> newSaysItems = model.getmMusicScore();
            hasMore = newSaysItems != null && newSaysItems.size() > 0;

            if (hasMore) {
                currentModel.setmMusicScore(newSaysItems);
                mainAdapter.notifyDataSetChanged();
            }
        } else if ("say_title".equals(type)) {
            List<QuanItemModel> newSaysItems = model.getmSayTitle();
            hasMore = newSaysItems != null && newSaysItems.size() > 0;

            if (hasMore) {
                currentModel.setmSayTitle(newSaysItems);
                mainAdapter.notifyDataSetChanged();
            }
        }

        updateFooter();
    }

    private void bindModels(List<QuanNewModel> models) {
        // A null or empty result shows the empty view and leaves the adapter and header as they
        // were.
        if (models != null && models.size() > 0) {
            // the "top_banner" module goes to the header pager
            extractTopBanner(models);

            // The banner module was removed from this same list just above, so the adapter never
            // receives it as a row.
            mainAdapter.setModels(models);
            mainAdapter.notifyDataSetChanged();
            emptyView.showContent();
            headerView.setVisibility(View.VISIBLE);

            // Pull-to-refresh stays disabled from onCreateView until the first non-empty bind.
            refreshListView.setPullToRefreshEnabled(true);

            // Paging continues only the last module: with modules A, B and C left after banner
            // removal, further pages ask for C's module_id.
            currentModel = models.get(models.size() - 1);
            moduleId = currentModel.getModule_id();

            hasMore = currentModel.isLoadMore();
            updateFooter();
        } else {
            emptyView.showEmpty();
        }
    }

    /**
     * Finds the first "top_banner" module, removes it from models, and shows its items in the
     * header pager with auto-scroll. Without such a module, the header pager keeps its current
     * visibility and banners.
     */
    private void extractTopBanner(List<QuanNewModel> models) {
        int idx = -1;

        List<QuanNewItem> topBanners = null;
        for (int i = 0; i < models.size(); i++) {
            QuanNewModel model = models.get(i);

            if ("top_banner".equals(model.getType())) {
                topBanners = model.getmTopBanners();
                idx = i;
                break;
            }
        }

        if (idx != -1) {
            models.remove(idx);

            headerIndicator.setVisibility(View.VISIBLE);
            headerPager.setVisibility(View.VISIBLE);
            headerAdapter.setBanners(topBanners);
            headerAdapter.notifyDataSetChanged();
            headerPager.startAutoScroll();
        }
    }

    private void loadIndexList() {
        emptyView.showLoadingIfEmpty();

        String pageLocation = AppContext.getInstance().getPageLocation();
        IndexListRequest listCall = new IndexListRequest(pageLocation);
        requestQueue.a(listCall, new IndexListListener(this, "GET_INDEX_LIST"));
    }

    private void loadMoreList() {
        String pageLocation = AppContext.getInstance().getPageLocation();

        // pageIndex is sent as a decimal string, so 2 becomes "2", together with currentModel's
        // moduleId and the literal "index".
        ModuleListRequest request = new ModuleListRequest(pageLocation, ""
        + pageIndex, moduleId, "index");

        // The listener gets "GET_INDEX_MORE_LIST" here and "GET_INDEX_LIST" from loadIndexList, so
        // it receives which of the two requests it answers.
        requestQueue.a(request, new IndexListListener(this, "GET_INDEX_MORE_LIST"));
    }

    private void updateFooter() {
        if (!hasMore) {
            loadingView.setVisibility(View.GONE);
            copyrightView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            copyrightView.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private; it ends the pull-to-refresh animation only if onRefresh started one, so
     * calling it after any other load does nothing.
     */
    final void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // pageIndex goes back to 1 so the next scroll to the end asks for page 2 again.
        pageIndex = 1;
        refreshing = true;
        loadIndexList();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GlobalModel globalModel = AppContext.getInstance().getGlobalModel();
        bindSearchHint(globalModel);

        List<QuanNewModel> indexModels = (List<QuanNewModel>) ViewUtil.readCache("index_data.data");
        bindModels(indexModels);

        loadIndexList();
    }

    /**
     * The search field opens SearchActivity; every other registered click, namely the empty view's
     * error and empty clicks, reloads the index list.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.weiquan_titlebar_searchview) {
            Intent intent = new Intent(context, SearchActivity.class);
            startActivity(intent);
        } else {
            loadIndexList();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainAdapter = new IndexListAdapter(context);
        headerAdapter = new BannerPagerAdapter(getChildFragmentManager());

        requestQueue = f.a().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused, in the same way onDestroyView detaches rootView for the next
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weiquan_homepage_fragment, container, false);

            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.weiquan_listview);
            listView = (ListView) refreshListView.getRefreshableView();

            listView.setOnScrollListener(this);
            refreshListView.setOnRefreshListener(this);
            refreshListView.setPullToRefreshEnabled(false);

            emptyView = (EmptyView) rootView.findViewById(R.id.weiquan_empty_view);
            emptyView.setAdapter(mainAdapter);
            emptyView.setOnErrorClickListener(this);
            emptyView.setOnEmptyClickListener(this);

            searchView = (EditText) rootView.findViewById(R.id.weiquan_titlebar_searchview);
            searchView.setOnClickListener(this);

            // The header sits inside a FrameLayout so headerView itself can be hidden while the
            // frame stays as the list's header; it is added as not selectable.
            FrameLayout frameLayout = new FrameLayout(context);
            headerView = View.inflate(context, R.layout.weiquan_homepage_header_layout, null);
            frameLayout.addView(headerView);
            headerView.setVisibility(View.GONE);

            listView.addHeaderView(frameLayout, null, false);

            headerPager = (AutoViewPager) headerView.findViewById(R.id.view_pager);
            headerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);

            headerPager.setAdapter(headerAdapter);
            headerIndicator.setViewPager(headerPager);
            
            View footerView = View.inflate(context, R.layout.weiquan_loading_layout, null);
            loadingView = footerView.findViewById(R.id.weiquan_loading_view);
            loadingView.setVisibility(View.GONE);

            listView.addFooterView(footerView, null, false);

            View copyrightLayout = View.inflate(context, R.layout.weiquan_homepage_list_item_3, null);
            copyrightView = copyrightLayout.findViewById(R.id.weiquan_copyright_view);
            copyrightView.setVisibility(View.GONE);

            listView.addFooterView(copyrightLayout, null, false);

            listView.setAdapter(mainAdapter);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);

        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        // Only extractTopBanner starts auto-scroll again, on the next bind that carries a banner
        // module.
        headerPager.stopAutoScroll();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * The count includes the header and both footers: with 10 rows it is 13, so a stop with
     * position 12 visible asks for the next page. Each such stop while hasMore holds increments
     * pageIndex and sends a request.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppLogger.debug(view.getCount() + "," + view.getLastVisiblePosition());

        if (scrollState == SCROLL_STATE_IDLE && hasMore) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                pageIndex += 1;
                loadMoreList();
            }
        }
    }

}
