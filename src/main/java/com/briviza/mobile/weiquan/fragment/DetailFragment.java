/*
 * Shows one paged, pull-to-refresh feed for the quan id and tag id given as arguments, with a
 * header view for top entries and a loading footer. On start it renders the list cached on disk
 * under a key built from both ids, then refreshes page 1. Scrolling to the footer while idle
 * fetches the next page. List and like requests both report to onSuccess and onFailure, which tell
 * them apart by task tag string. The refreshing, loadingMore and hasMore flags keep those replies
 * in step with scrolling and pull-to-refresh.
 */
package com.briviza.mobile.weiquan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter3;
import com.briviza.mobile.weiquan.api2.FourFieldRequest;
import com.briviza.mobile.weiquan.api2.ThreeFieldRequest;
import com.briviza.mobile.weiquan.api2.UploadRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanListModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;
import com.briviza.mobile.weiquan.widget.UISayDataView;

import java.util.List;

public class DetailFragment extends Fragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        ResultListener, RefreshListener {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View loadingView, contentView;
    private EmptyView emptyView;
    private UISayDataView sayDataView;
    private QuanListAdapter3 adapter;
    /**
     * Set in onCreate from com.android.volley.b.g.a().b(). Each request here is passed to its a
     * method together with a ListTaskRequest that carries a task tag and this fragment as
     * listener.
     */
    private com.android.volley.b.m requestQueue;
    private String quanId, tagId, cacheKey, quanStyle;
    private Activity activity;
    /**
     * hasMore is taken from the last list reply. refreshing stays true from a refresh until its
     * reply arrives. loadingMore blocks a second next-page request while one is pending.
     */
    private boolean hasMore, refreshing, loadingMore;
    /**
     * 1-based page number sent with each list request. onRefresh resets it to 1, and each
     * scroll-triggered load adds one.
     */
    private int page = 1;

    /**
     * onCreate reads these three keys from getArguments(), so the fragment needs its arguments set
     * this way before it is created.
     */
    public static DetailFragment newInstance(String quanId, String quanStyle, String tagId) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quanId", quanId);
        bundle.putString("tagId", tagId);
        bundle.putString("quanStyle", quanStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the current page for quanId and tagId as the signed-in user. The page is sent as a
     * string, so page 3 goes out as "3". The quan id doubles as the route argument, and the last
     * field is empty.
     */
    private void loadList() {
        String userId = AppContext.getInstance().getUserId();
        String route = quanId;
        UploadRequest request = new UploadRequest(userId, route,
                page + "", tagId, "");
        requestQueue.a(request, new ListTaskRequest("GET_LIST_TASK", this));
    }

    /**
     * Flips the like state locally before any reply arrives. "1" means liked; it becomes "2" and a
     * three-field request (user, quan, item id) is sent under DELETE_LIKE_TASK. Any other value
     * becomes "1", and a four-field request that also carries the item author's user id is sent
     * under ADD_LIKE_TASK. Rows are redrawn only when a successful reply reaches onSuccess.
     */
    private void toggleLike(QuanItemModel m) {
        boolean isLiked = "1".equals(m.getIs_like());
        if (isLiked) {
            m.setIs_like("2");
            ThreeFieldRequest request = new ThreeFieldRequest(
                    AppContext.getInstance().getUserId(), quanId, m.getId());
            requestQueue.a(request, new ListTaskRequest("DELETE_LIKE_TASK", this));
        } else {
            m.setIs_like("1");
            FourFieldRequest request = new FourFieldRequest(
                    AppContext.getInstance().getUserId(), quanId, m.getId(),
                    m.getUser_id());
            requestQueue.a(request, new ListTaskRequest("ADD_LIKE_TASK", this));
        }
    }

    /**
     * With a body, the empty view is hidden and the header gets the top entries plus whether any
     * regular items exist. Items are appended, never replaced, so a refresh must clear the adapter
     * first, as onSuccess does. Pull-to-refresh stays off until the first page with items is
     * shown. A null body shows the empty state.
     */
    private void showList(QuanListModel body) {
        if (body != null) {
            List<QuanItemModel> top = body.getTopData();
            List<QuanItemModel> data = body.getDataList();
            boolean has = (data != null && data.size() > 0);
            emptyView.hide();
            sayDataView.setData(top, has);
            if (has) {
                adapter.addAllItems(data);
                adapter.setListMode(quanStyle);
                adapter.notifyDataSetChanged();

                refreshListView.setPullToRefreshEnabled(true);
            }
        } else {
            emptyView.showEmpty();
        }
    }

    /**
     * Calls onRefreshComplete only while a refresh is in progress, so next-page and like replies
     * leave the pull widget alone.
     */
    private void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String tag, Result result) {
        // loadingMore is cleared for every list reply, successful or not, so the next scroll to
        // the bottom can ask again.
        if (tag.equals("GET_LIST_TASK")) {
            loadingMore = false;
        }
        if (result.isSuccess()) {
            if (tag.equals("GET_LIST_TASK")) {
                // isFinished marks the last page. Once hasMore is false, onScrollStateChanged
                // stops asking for further pages.
                hasMore = !result.isFinished();
                loadingView.setVisibility(View.GONE);
                // A refresh clears the old rows before page 1 is appended. A next-page reply
                // appends to what is already there.
                if (refreshing) {
                    adapter.clearItems();
                }
                QuanListModel content = (QuanListModel) result.getData();
                showList(content);
                // Saves only the page just received, so after page 2 loads, the cache holds page
                // 2's body, not the whole list.
                AppUtils.saveObject(cacheKey, content);
            } else {
                // Like and unlike replies only redraw the rows, so the is_like value set in
                // toggleLike shows up.
                adapter.notifyDataSetChanged();
            }
        }
        stopRefresh();
    }

    @Override
    public void onFailure(String tag, Exception ex) {
        if (tag.equals("GET_LIST_TASK")) {
            loadingMore = false;
        }
        stopRefresh();
        // Any failed task, including a like request, puts the empty view into its load-error
        // state.
        emptyView.showLoadError();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        emptyView.showRefreshing();
        loadList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A cached body is shown at once while page 1 is fetched. With no cache, showList gets
        // null and shows the empty state until onRefresh switches it to refreshing.
        QuanListModel cache = (QuanListModel) AppUtils.loadObject(cacheKey);
        showList(cache);
        onRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreate builds the adapter with this activity, and clicks use it to open detail
        // screens. onAttach runs before onCreate, so it is set in time.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The like and comment buttons carry their item as the view tag.
        if (v.getId() == R.id.loveBtn) {
            QuanItemModel model = (QuanItemModel) v.getTag();
            toggleLike(model);
        } else if (v.getId() == R.id.commentBtn) {
            QuanItemModel model = (QuanItemModel) v.getTag();
            // Passes true here, where a plain row click in onItemClick passes false.
            IntentLauncher.openDetail(activity, model.getId(), true);
        } else {
            //操作出错界面，重新加载数据
            loadList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        quanId = data.getString("quanId");
        tagId = data.getString("tagId");
        quanStyle = data.getString("quanStyle");
        // For example, quanId "12" and tagId "4" give "quan_12_4.data", so each quan and tag pair
        // has its own cache file.
        cacheKey = String.format("quan_%1$s_%2$s.data", quanId, tagId);
        adapter = new QuanListAdapter3(activity);
        adapter.setItemClickListener(this);
        requestQueue = com.android.volley.b.g.a().b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the list, adapter, header and
        // footer are set up only once. onDestroyView detaches it from its old parent so it can be
        // returned again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.weiquan_index_layout, container, false);
            refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.weiquan_listview);
            // Starts disabled; showList enables it after the first page that has items.
            refreshListView.setPullToRefreshEnabled(false);
            listView = (ListView) refreshListView.getRefreshableView();
            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(this);
            refreshListView.setOnRefreshListener(this);

            //空页面
            emptyView = (EmptyView) contentView.findViewById(R.id.weiquan_empty_view);
            emptyView.setOnErrorClickListener(this);
            emptyView.setOnEmptyClickListener(this);

            FrameLayout header = new FrameLayout(activity);
            sayDataView = new UISayDataView(activity);
            sayDataView.setVisibility(View.GONE);
            header.addView(sayDataView);
            // Added as a non-selectable header, so it gets no item clicks.
            listView.addHeaderView(header, null, false);

            View footerView = View.inflate(activity, R.layout.weiquan_loading_layout, null);
            loadingView = footerView.findViewById(R.id.weiquan_loading_view);
            loadingView.setVisibility(View.GONE);
            // The footer is included in view.getCount(), so the bottom check in
            // onScrollStateChanged fires when the footer itself is the last visible row.
            listView.addFooterView(footerView, null, false);

            listView.setAdapter(adapter);
            emptyView.setAdapter(adapter);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        adapter.releaseShare();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) contentView.getParent()).removeView(contentView);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // getItemAtPosition accounts for the header row, so position 1 is the first feed item.
        QuanItemModel model = (QuanItemModel) parent.getItemAtPosition(position);
        IntentLauncher.openDetail(activity, model.getId(), false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with the last row (the loading footer) in
        // view, only if the last reply said more pages exist, and only if no next-page request is
        // pending. For example, 10 items plus header and footer give getCount() of 12, so
        // getLastVisiblePosition() must be 11.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (!hasMore || loadingMore) {
                return;
            }
            int count = view.getCount();
            if (view.getLastVisiblePosition() == count - 1) {
                page++;
                // Set before the request so a second idle event cannot start another load for the
                // same page.
                loadingMore = true;
                loadList();
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
