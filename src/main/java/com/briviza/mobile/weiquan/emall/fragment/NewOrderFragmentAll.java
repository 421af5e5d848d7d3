/*
 * Lists the user's orders of one order type in a pull-to-refresh XListView, one page at a time,
 * and opens an order's details when its row is tapped. onViewCreated reads the request queue and
 * the order type from the arguments, and then initViews wires the list, adapter and prompt view.
 * onStart, onRefresh and onLoadMore set pageIndex and call loadOrders, which queues a
 * NewOrderListRequest with an OrderListTask. onOrdersLoaded merges one page into the adapter or
 * shows an empty-state view.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.emall.adapter.OrderItemAdapter;
import com.briviza.mobile.weiquan.emall.bean.NewOrderItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.NewOrderListRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.listview.XListView;
import com.briviza.mobile.weiquan.emall.widget.listview.XListViewListener;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

public class NewOrderFragmentAll extends BaseFragment implements AdapterView.OnItemClickListener, XListViewListener {

    private User user;

    /**
     * A 1-based page number sent with each request; onStart and onRefresh reset it, and onLoadMore
     * raises it.
     */
    private int pageIndex = 1;
    private Boolean isLoaded = false;

    private String userId;

    private String orderType;

    private XListView listView;
    public OrderItemAdapter adapter;

    m requestQueue;

    PromptView promptView;
    private FrameLayout emptyLayout;

    private FrameLayout creditsLayout;

    ArrayList<NewOrderItem> orderItems;

    ApiResult<NewOrderItem> pageResult;

    /**
     * Create instances through this factory, because onViewCreated reads the order type back from
     * the arguments bundle under the same key.
     */
    public static NewOrderFragmentAll newInstance(String orderType) {
        NewOrderFragmentAll fragment = new NewOrderFragmentAll();

        Bundle args = new Bundle();
        args.putString("orderType", orderType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The transit and nextAnim values passed in are replaced: super always receives
        // slide_in_left as the transit and slide_out_right as the next animation, and enter is
        // passed through unchanged.
        return super.onCreateAnimation(android.R.anim.slide_in_left, enter, android.R.anim.slide_out_right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emall_order_listview_layout, null);
    }

    /**
     * Stops both the pull-down and the load-more indicators and sets the last-refresh label to a
     * fixed string.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the list's own adapter by position; a null item opens nothing, and
        // otherwise the order's id and pay status go to the details screen.
        NewOrderItem order = (NewOrderItem) parent.getAdapter().getItem(position);
        if (order != null) {
            Navigator.openOrderInfo(hostActivity, order.getOrder_id(), order.getPay_status());
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders();
        // finishRefresh runs as soon as the request is queued, so the indicators stop before the
        // page arrives.
        finishRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so after page 2 is shown a load-more asks
        // for page 3.
        pageIndex++;
        loadOrders();
        finishRefresh();
    }

    public void initViews(View view) {
        creditsLayout = (FrameLayout) view.findViewById(R.id.credits_layout);
        listView = (XListView) view.findViewById(R.id.credits_list);

        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        promptView = (PromptView) view.findViewById(R.id.promptview);
        emptyLayout = (FrameLayout) view.findViewById(R.id.credits_layout);

        user = AppContext.getInstance().getUser();
        // "" when nobody is logged in; the server then refuses the list.
        userId = AppContext.getInstance().getUserId();

        adapter = new OrderItemAdapter(hostActivity);
        adapter.setListener(new OrderActionHandler(this));

        listView.setAdapter(adapter);

        promptView.setRetryListener(new OrderRetryListener(this));
    }

    /**
     * Orders are loaded from page 1 here, on the first display and on each return to the screen.
     */
    @Override
    public void onStart() {
        pageIndex = 1;
        loadOrders();
        super.onStart();
    }

    public void loadOrders() {
        // Each call asks for the current pageIndex with the stored userId and orderType, and a
        // fixed 100 as the last argument.
        NewOrderListRequest request = new NewOrderListRequest(userId, orderType, pageIndex, 100);
        requestQueue.a(request, new OrderListTask(this));
    }

    public void onOrdersLoaded(ApiResult<NewOrderItem> pageResult, ArrayList<NewOrderItem> orderItems) {
        // Because && binds tighter than ||, the empty-state view appears whenever orderItems is
        // null, or when it is empty on page 1 and the result is the end; an empty list on page 2
        // does not show it.
        if (orderItems == null || orderItems.size() == 0
                && pageIndex == 1 && pageResult.isEnd()) {
            listView.setPullLoadEnable(false);
            // The layout is cleared before the no-orders view is added, so repeated empty results
            // show that view only once.
            emptyLayout.removeAllViews();
            View view = View.inflate(getActivity(),
                    R.layout.emall_order_no_point, null);
            TextView fragmentName = (TextView) view
                    .findViewById(R.id.order_noall);
            fragmentName.setVisibility(View.VISIBLE);
            emptyLayout.addView(view);
        }
        // Not at the end: page 1 replaces the rows, later pages are appended, and pull-to-load
        // stays enabled. At the end on page 1 the list is replaced; at the end on later pages it is
        // appended and the footer shows "no more".
        if (!pageResult.isEnd() && pageIndex == 1) {
            adapter.setItems(orderItems);
            listView.setPullLoadEnable(true);
        } else if (!pageResult.isEnd()) {
            adapter.appendItems(orderItems);
            listView.setPullLoadEnable(true);
        } else if (pageResult.isEnd() && pageIndex == 1) {
            adapter.setItems(orderItems);
            listView.footerView.reset();
            listView.footerView.showNoMore();
        } else if (pageResult.isEnd() && pageIndex != 1) {
            adapter.appendItems(orderItems);
            listView.footerView.showNoMore();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The queue and the order type are set before initViews and before onStart calls
        // loadOrders, which needs both.
        requestQueue = g.a().b();
        orderType = getArguments().getString("orderType");

        initViews(view);

        promptView.showLoading();
    }
}
