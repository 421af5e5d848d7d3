/*
 * Lists the user's quan items page by page. The title extra picks the mode: 1000, the default,
 * gives a swipe-to-delete list, and any other value gives a tap-to-open list whose header offers a
 * one-key check. Every request goes to requestQueue with a QuanListTask tagged by purpose, and
 * onSuccess dispatches on that tag. pageNumber, hasMore and refreshing carry paging state between
 * refresh, the scroll-to-end loader and the result callback.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.api2.ReplyRequest;
import com.briviza.mobile.weiquan.api2.TaggedPairRequest;
import com.briviza.mobile.weiquan.api2.DeleteRequest;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.UserQuanBean;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.RefreshListener;
import com.briviza.mobile.weiquan.widget.swipeview.SwipeItemListener;
import com.briviza.mobile.weiquan.widget.swipeview.SwipeListView;

import java.util.List;

public class UserQuanActivity extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        ResultListener, RefreshListener {
    SwipeListView listView;
    private View loadingView, headerView;
    private QuanListAdapter adapter;
    private EmptyView emptyView;
    private TextView vipLabel;
    private com.android.volley.b.m requestQueue;

    private String userId;
    private int pageType;
    /**
     * This is the 1-based page sent with each list request. refresh resets it to 1, and the scroll
     * handler advances it.
     */
    private int pageNumber = 1;
    /**
     * Holds the row of the latest delete request, and the DEL_QUAN_NOTICE_TASK result removes
     * whatever position it holds at that moment. It starts at -1 before any delete.
     */
    int selectedPosition = -1;

    // 显示标识
    private boolean isVip, hasMore, refreshing;

    /**
     * Records the VIP flag and alert, then gives a non-empty page to adapter.setItems and shows
     * the header. An empty page 1 clears the list and shows the empty state. An empty later page
     * leaves the current rows alone, and a null bean changes nothing.
     */
    private void updateList(UserQuanBean userQuan) {
        if (userQuan == null) {
            return;
        }

        isVip = userQuan.isVip();
        showVipAlert(userQuan.getAlert());

        List<QuanModel> dataList = userQuan.getQuanList();
        if (dataList != null && dataList.size() > 0) {
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            emptyView.hide();
            setHeaderVisible(true);
        } else if (pageNumber == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            emptyView.showEmpty();
        }
    }

    /**
     * vipLabel exists only in the check-mode header, so in delete mode the alert text is dropped.
     * Matches of str_quan_vip_text are highlighted in color_quan_topic.
     */
    private void showVipAlert(String vipText) {
        if (vipLabel != null) {
            CharSequence text = AppUtils.highlightMatches(vipText, getString(R.string.str_quan_vip_text), R.color.color_quan_topic);
            vipLabel.setText(text);
        }
    }

    /**
     * Builds the delete request for userId and quanId. The row is removed only when onSuccess sees
     * DEL_QUAN_NOTICE_TASK succeed.
     */
    private void deleteQuan(String quanId) {
        TaggedPairRequest request = new TaggedPairRequest(userId, quanId, pageName);
        requestQueue.a(request, new QuanListTask("DEL_QUAN_NOTICE_TASK", this));
    }

    /**
     * pageType must already be set, because it picks the list mode. The loading footer is added as
     * unselectable and stays hidden until a next page is requested.
     */
    private void initViews() {
        listView = (SwipeListView) findViewById(R.id.weiquan_listview);
        emptyView = (EmptyView) findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        View view = View.inflate(this, R.layout.weiquan_loading_layout, null);
        loadingView = view.findViewById(R.id.weiquan_loading_view);
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(view, null, false);
        listView.setOnScrollListener(this);

        if (pageType == 1000) {    // 用户圈子列表
            bindViews();
            setTitle(R.string.weiquan_user_quan_title);
        } else {
            initRootLayout();
            setTitle(R.string.str_quan_onekey_check_title);
        }
    }

    private void setHeaderVisible(boolean visible) {
        if (headerView != null) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In check mode, swipe mode is set to 0 and tapping a row opens that item's quan list. The
     * header is added as unselectable, so taps on it never reach this listener.
     */
    private void initRootLayout() {
        enableTranslucentStatus();

        listView.setSwipeMode(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuanModel item = (QuanModel) parent.getItemAtPosition(position);
                IntentLauncher.openQuanList(UserQuanActivity.this, item.getQuan_id());
            }
        });
    }

    /**
     * In delete mode, swipe mode is set to 3 and the offset is set to screen width minus 80 dp.
     * For example, a 1080 px screen at density 3 gives 1080 - 240 = 840. onDeleteClick records the
     * position before deleting so the result handler knows which row to drop.
     */
    private void bindViews() {
        listView.setSwipeMode(3);

        int screenWidth = DensityUtil.getScreenWidth(this);
        listView.setOffsetLeft(screenWidth - DensityUtil.dp2px(UserQuanActivity.this, 80.0F));

        listView.setSwipeListViewListener(new SwipeItemListener() {
            @Override
            public void onDeleteClick(int position) {
                selectedPosition = position;
                QuanModel quanModel = (QuanModel) listView.getItemAtPosition(position);
                deleteQuan(quanModel.getQuan_id());
            }

            @Override
            public void onItemOpen(int position) {
                QuanModel item = (QuanModel) listView.getItemAtPosition(position);
                IntentLauncher.openQuanList(UserQuanActivity.this, item.getQuan_id());
            }
        });
    }

    /**
     * Wraps the check-mode header in a FrameLayout and adds it as an unselectable list header. It
     * stays hidden until updateList receives a non-empty page, and its check icon calls
     * oneKeyCheck.
     */
    private void enableTranslucentStatus() {
        FrameLayout headerLayout = new FrameLayout(this);
        headerView = View.inflate(this, R.layout.weiquan_myquan_check_header_view, null);

        headerLayout.addView(headerView);
        listView.addHeaderView(headerLayout, null, false);

        ImageView checkAll = (ImageView) headerView.findViewById(R.id.iv_onekey_check);
        vipLabel = (TextView) headerView.findViewById(R.id.tv_onekey_label);
        headerView.setVisibility(View.GONE); //头布局初始不显示
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneKeyCheck();
            }
        });
    }

    /**
     * Closes any opened swipe rows first. Then it requests page pageNumber, sent as a string such
     * as "2", with the GET_QUAN_LIST_TASK tag so the result takes the list path in onSuccess.
     */
    private void loadQuanList() {
        if (listView.getCountSelected() > 0) {
            listView.closeOpenedItems();
        }

        DeleteRequest request = new DeleteRequest(userId, pageNumber + "", pageName);
        requestQueue.a(request, new QuanListTask("GET_QUAN_LIST_TASK", this));
    }

    /**
     * Users who are not VIP are sent to the VIP page instead. isVip comes from the last list
     * result, so it stays false until one arrives.
     */
    final void oneKeyCheck() {
        if (isVip) {
            ReplyRequest replyRequest = new ReplyRequest(userId, pageName);
            requestQueue.a(replyRequest, new QuanListTask("ONEKEY_CHECK_TASK", this));
        } else {
            DiscoverNavigator.openVip(this);
        }
    }

    private void clearRefreshing() {
        if (refreshing) {
            refreshing = false;
        }
    }

    /**
     * A failed Result only toasts its message, whatever the tag. For the list, hasMore follows
     * isFinished, the loading footer is hidden, and a refresh clears the adapter before the new
     * page is applied. refreshing is reset after every result.
     */
    @Override
    public void onSuccess(String tag, Result result) {
        if (result.isSuccess()) {
            if (tag.equals("GET_QUAN_LIST_TASK")) {
                hasMore = !result.isFinished();
                loadingView.setVisibility(View.GONE);

                if (refreshing) {
                    adapter.clear();
                }
                UserQuanBean userQuan = (UserQuanBean) result.getData();
                updateList(userQuan);
            } else if (tag.equals("DEL_QUAN_NOTICE_TASK")) {
                adapter.removeItem(selectedPosition);
                adapter.notifyDataSetChanged();
                emptyView.onLoadEmpty();
            } else if (tag.equals("ONEKEY_CHECK_TASK")) {
                ToastUtil.showToast(this, R.string.str_myquan_check_success);
            }
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }

        clearRefreshing();
    }

    /**
     * Any request failure shows the empty view's error state. hasMore is not restored here, so
     * after a failed next-page load, only refresh loads again.
     */
    @Override
    public void onFailure(String tag, Exception e) {
        clearRefreshing();
        emptyView.showError();
    }

    /**
     * Restarts from page 1, and refreshing makes the next list result clear the adapter first.
     * Clicks on the empty view's error and empty states also land here through onClick.
     */
    @Override
    public void refresh() {
        pageNumber = 1;
        refreshing = true;
        emptyView.showLoading();
        loadQuanList();
    }


    @Override
    public void onClick(View v) {
        refresh();
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Loads the next page once scrolling stops with the last row in view, counting the loading
     * footer. Clearing hasMore before the request stops repeated idle events from asking for the
     * same page again.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1) {
            if (hasMore) {
                this.pageNumber++;
                hasMore = false;
                loadingView.setVisibility(View.VISIBLE);
                loadQuanList();
            }
        }
    }

    /**
     * initViews needs pageType, so pageType is read first. The adapter is attached to both the
     * list and the empty view before refresh, so the first result can be shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_myquan_layout);

        Intent intent = getIntent();
        pageType = intent.getIntExtra("title", 1000);
        userId = AppContext.getInstance().getUserId();
        requestQueue = com.android.volley.b.g.a().b();

        initViews();

        adapter = new QuanListAdapter(this);
        listView.setAdapter(adapter);
        emptyView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onDestroy() {
        requestQueue.a(pageName);
        super.onDestroy();
    }
}
