/*
 * Loads the discover data for the current user and feeds it to one adapter that both the pull list
 * and the empty view watch. onCreate prepares the queue, the adapter and the login observer,
 * onCreateContent wires the views, and onActivityCreated sends the first request. Every reload
 * goes through loadModules, and the reply comes back to onSuccess or onFailure on this fragment.
 * Login and logout events from AppContext, empty or error taps, and pulls all start the same
 * reload.
 */
package com.briviza.mobile.weiquan.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.find.adapter.DiscoverAdapter;
import com.briviza.mobile.weiquan.find.model.DiscoveryInfo;
import com.briviza.mobile.weiquan.find.request.DiscoverInfoRequest;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.Observable;
import java.util.Observer;

/**
 * 发现页: 积分头部, 然后按模块分组的入口格子(充值, VIP, 提现, H5, 积分墙). Reloads when the page
 * opens, on refresh, on empty/error taps and on login or logout.
 */
public class DiscoverFragment extends BaseToolbarFragment implements View.OnClickListener,
        ResultListener, RefreshListener, Observer {
    private EmptyView emptyView;
    private PullToRefreshListView refreshView;
    /**
     * Taken in onCreate, so loadModules must not run before then.
     */
    private com.android.volley.b.m requestQueue;
    private DiscoverAdapter adapter;
    /**
     * False when there are no arguments or no "showBack" key, which leaves the up arrow hidden.
     */
    private boolean showBack;

    /**
     * This fragment goes to the task as its listener, so the reply arrives in onSuccess or
     * onFailure; the request and the task get the same tag.
     */
    private void loadModules() {
        requestQueue.a(new DiscoverInfoRequest(AppContext.getInstance().getUserId(), tag),
                new DiscoverInfoTask(tag, this));
    }

    @Override
    public void onSuccess(String tag, Result result) {
        // Ended on every reply, so a pull spinner never stays after a failed or empty answer.
        refreshView.onRefreshComplete();
        DiscoveryInfo info = (DiscoveryInfo) result.getData();
        // A refused result and a success with no data are treated alike and both show the empty
        // state.
        if (result.isSuccess() && info != null) {
            // Info and modules are both set before the single notifyDataSetChanged, so one redraw
            // shows them together.
            adapter.setDiscoveryInfo(info);
            adapter.replaceItems(info.getModuleList());
            adapter.notifyDataSetChanged();
            refreshView.setPullToRefreshEnabled(true);
            // The adapter shows nothing, header included, when there are no modules.
            emptyView.onLoadEmpty();
        } else {
            emptyView.showEmpty();
        }
    }

    @Override
    public void onFailure(String tag, Exception error) {
        refreshView.onRefreshComplete();
        // Pull-to-refresh is left as it was, so before the first success only an error tap can
        // retry.
        emptyView.onLoadError();
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.weiquan_index_layout, container, true);
        refreshView = (PullToRefreshListView) container.findViewById(R.id.weiquan_listview);
        // Pull-to-refresh is enabled once the first list has arrived.
        refreshView.setPullToRefreshEnabled(false);
        refreshView.setOnRefreshListener(this);

        ListView listView = refreshView.getRefreshableView();
        listView.setDividerHeight(0);
        emptyView = (EmptyView) container.findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        listView.setAdapter(adapter);
        emptyView.setAdapter(adapter);
        emptyView.showLoading();
    }

    @Override
    public void onRefresh() {
        loadModules();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle("发现");
        // showBack was read in onCreate, which runs before this callback.
        setHomeAsUpEnabled(showBack);
        loadModules();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewEmpty:
            case R.id.viewError:
                // The spinner is shown here because loadModules itself does not touch the empty
                // view.
                emptyView.showLoading();
                loadModules();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is removed in onDestroy. A login or logout changes the points shown in the
        // header.
        AppContext.getInstance().addObserver(this);
        requestQueue = com.android.volley.b.g.a().b();
        adapter = new DiscoverAdapter(hostActivity);
        Bundle args = getArguments();
        if (args != null) {
            showBack = args.getBoolean("showBack");
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super, so a later login or logout no longer reaches this destroyed
        // fragment and its views.
        AppContext.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Any other event, and a null argument, is ignored; the check compares toString, so any
        // object that prints as one of those words also matches.
        if (o != null && ("login".equals(o.toString()) || "logout".equals(o.toString()))) {
            loadModules();
        }
    }
}
