/*
 * Shows one list of posts for a circle and tag, passed in through newInstance arguments, with pull
 * to refresh, paging on scroll to the end and like toggling. onCreate reads the arguments and
 * builds the adapter and cache key. onCreateView builds the list once and keeps it across view
 * recreation. onActivityCreated shows the cached items and then calls onRefresh, which resets page
 * to 1 and calls loadList. All three requests go through requestQueue with a
 * DetailFragmentResponseListener tagged by task name. The host activity must be a
 * QuanListActivity, since the list view is handed to it.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ArticleListAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.request.AddLikeRequest;
import com.briviza.mobile.weiquan.request.DeleteLikeRequest;
import com.briviza.mobile.weiquan.request.GetListRequest;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.OnRefreshListener;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.util.ViewUtil;

import java.util.List;

public class DetailFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, OnRefreshListener {
    private View rootView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    ArticleListAdapter listAdapter;
    private com.android.volley.b.l requestQueue;
    EmptyView emptyView;
    View loadingView;

    private String quanStyle, quanId, tagId;
    /**
     * refreshing marks a refresh started by onRefresh and ended once by finishRefresh. canLoadMore
     * gates paging in onScrollStateChanged.
     */
    boolean refreshing, canLoadMore;
    /**
     * One-based page number, sent as a string; for example, 3 is sent as "3".
     */
    private int page = 1;
    String cacheKey;

    public static DetailFragment newInstance(String quanId, String quanStyle, String tagId) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("quanId", quanId);
        args.putString("tagId", tagId);
        args.putString("quanStyle", quanStyle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flips is_like on the model before the request goes out. "1" becomes "2" and sends a
     * delete-like request. Any other value becomes "1" and sends an add-like request that also
     * carries the post author's id.
     */
    private void toggleLike(QuanItemModel quanItemModel) {
        if ("1".equals(quanItemModel.getIs_like())) {
            quanItemModel.setIs_like("2");
            requestQueue.a(new DeleteLikeRequest(AppContext.getInstance()
                    .getUserId(), quanId, quanItemModel.getId()), new DetailFragmentResponseListener(this,
                    "DELETE_LIKE_TASK"));
        } else {
            quanItemModel.setIs_like("1");
            requestQueue.a(new AddLikeRequest(AppContext.getInstance()
                    .getUserId(), quanId, quanItemModel.getId(), quanItemModel.getUser_id()), new DetailFragmentResponseListener(this,
                    "ADD_LIKE_TASK"));
        }
    }

    private void showItems(List<QuanItemModel> quanItemList) {
        // A null or empty list leaves the adapter's items as they were and only switches the empty
        // view to its empty state.
        if (quanItemList != null && quanItemList.size() > 0) {
            listAdapter.setItems(quanItemList);
            listAdapter.setQuanStyle(quanStyle);
            listAdapter.notifyDataSetChanged();
            // 开启下拉刷新
            refreshListView.setPullToRefreshEnabled(true);
            // 关闭EmptyView
            emptyView.hide();
        } else {
            // 打开EmptyView
            emptyView.showEmpty();
        }
    }

    /**
     * 加载列表
     */
    private void loadList() {
        // Every load, including page loads and retries, first switches the empty view to its
        // loading state.
        emptyView.showLoading();
        String id = AppContext.getInstance().getUserId();
        requestQueue.a(new GetListRequest(id, quanId, page + "", tagId, ""), new DetailFragmentResponseListener(
                this, "GET_List_TASK"));
    }

    final void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            // Runs only while refreshing is set, so calls after the refresh has already finished
            // do nothing.
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset before loading, so a refresh fetches the first page.
        page = 1;
        refreshing = true;
        loadList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 数据缓存
        List<QuanItemModel> cacheList = (List<QuanItemModel>) ViewUtil.readCache(cacheKey);
        // Cached items show first; with no cache the empty state shows until the network answers.
        showItems(cacheList);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loveBtn) {
            // Both buttons carry their QuanItemModel as the view tag. The comment button opens the
            // detail with the flag true, and a row tap opens it with false.
            toggleLike((QuanItemModel) v.getTag());
        } else if (v.getId() == R.id.commentBtn) {
            QuanItemModel quanItemModel = (QuanItemModel) v.getTag();
            ViewUtil.openDetail(activity, quanItemModel.getId(), true);
        } else {
            // 无论是刷新还是重试
            loadList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        quanId = args.getString("quanId");
        tagId = args.getString("tagId");
        quanStyle = args.getString("quanStyle");
        // One cache per circle and tag; for example, quanId 7 and tagId 3 give quan_7_3.data.
        cacheKey = String.format("quan_%1$s_%2$s.data", quanId, tagId);

        listAdapter = new ArticleListAdapter(activity);
        listAdapter.setOnClickListener(this);
        requestQueue = f.a().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept after onDestroyView, so later calls return the same tree instead of
        // inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weiquan_index_layout, container, false);

            refreshListView = (PullToRefreshListView) rootView
                    .findViewById(R.id.weiquan_listview);
            // Pull to refresh stays off until showItems receives a non-empty list.
            refreshListView.setPullToRefreshEnabled(false);
            listView = refreshListView.getRefreshableView();
            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(this);
            refreshListView.setOnRefreshListener(this);

            emptyView = (EmptyView) rootView.findViewById(R.id.weiquan_empty_view);
            emptyView.setOnErrorClickListener(this);
            emptyView.setOnEmptyClickListener(this);

            View loadingLayout = View.inflate(activity, R.layout.weiquan_loading_layout, null);
            loadingView = loadingLayout.findViewById(R.id.weiquan_loading_view);
            loadingView.setVisibility(View.GONE);
            // The footer is added as not selectable and before setAdapter. Its loading view stays
            // hidden until a page load starts.
            listView.addFooterView(loadingLayout, null, false);

            listView.setAdapter(listAdapter);
            emptyView.setAdapter(listAdapter);

            ((QuanListActivity) activity).attachListView(listView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The kept rootView is detached from its parent here, so the next onCreateView can attach
        // it again.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is read through the list itself, and the detail opens with the comment
        // flag false.
        QuanItemModel quanItemModel = (QuanItemModel) parent.getItemAtPosition(position);
        ViewUtil.openDetail(activity, quanItemModel.getId(), false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        com.d.a.ah imageLoader = com.d.a.ah.a(activity);
        // Idle and finger-driven scrolling make one image-loader call, and flinging makes the
        // other.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            imageLoader.c(activity);
        } else {
            imageLoader.b(activity);
        }

        // canLoadMore starts false and is not set here, so paging depends on it being set
        // elsewhere; like DetailActivity it is cleared before the request.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1) && canLoadMore) {
            canLoadMore = false;
            // page is advanced before loadList sends it, and the footer's loading view shows while
            // the page loads.
            page++;
            loadList();
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
