/*
 * Shows the current user's task list under a header view, with pull-to-refresh and an empty/error
 * view. onCreate registers with AppContext and builds the adapter, and onCreateContent wires the
 * views. onActivityCreated then shows any TaskModel cached under "usertask.data" before calling
 * loadTasks. Each load sends a FlagRequest paired with a TaskListRequest parser; its outcome
 * returns to onSuccess, which shows and re-caches the model, or to onFailure. A reload also
 * follows a retry click, a pull, or a "login" notification from AppContext.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TaskListAdapter;
import com.briviza.mobile.weiquan.api2.FlagRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.bean.TaskListBean;
import com.briviza.mobile.weiquan.bean.TaskModel;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.popup.GuideHelper;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;
import com.briviza.mobile.weiquan.widget.UITaskHeaderView;
import com.briviza.mobile.weiquan.widget.guide.Guide;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UserTaskFragment extends BaseToolbarFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        ResultListener, RefreshListener, Observer {
    private EmptyView emptyView;
    private PullToRefreshListView refreshView;
    private ListView listView;
    private UITaskHeaderView headerView;
    private com.android.volley.b.m requestQueue;
    private TaskListAdapter adapter;
    /**
     * Read from the "showBack" argument in onCreate, and false when the arguments or the key are
     * absent; it decides whether the toolbar shows an up button.
     */
    private boolean showBack;

    /**
     * Created at most once per fragment instance in onItemSelected and never reset to null, so
     * dismissing the guide does not allow a second one.
     */
    private Guide firstPostGuide;
    /**
     * Last value passed to setUserVisibleHint; onItemSelected reads it to create the guide only
     * while the page is visible.
     */
    private boolean visibleToUser;

    /**
     * 显示任务
     */
    private void showTasks(TaskModel taskModel) {
        // A null model, as when nothing has been cached yet, changes nothing: the loading view
        // stays and pull-to-refresh stays disabled.
        if (taskModel != null) {
            headerView.setTaskModel(taskModel);

            List<TaskListBean> newTasks = taskModel.getTask_list();
            // A null or empty list keeps the previous rows, yet the empty view is still hidden and
            // the header shown below.
            if (newTasks != null && newTasks.size() > 0) {
                adapter.replaceItems(newTasks);
                adapter.notifyDataSetChanged();
            }
            emptyView.hide();
            headerView.setVisibility(View.VISIBLE);
            // Pull-to-refresh, disabled in onCreateContent, turns on only once a model has been
            // shown.
            refreshView.setPullToRefreshEnabled(true);
        }
    }

    private void initHeader() {
        headerView = new UITaskHeaderView(hostActivity);
        // The false argument makes the header unselectable. It is added before listView.setAdapter
        // in onCreateContent, the order older ListView versions require for header views.
        listView.addHeaderView(headerView, null, false);
        headerView.updateLoginState();
        // The header stays hidden until showTasks receives a model.
        headerView.setVisibility(View.GONE);
    }

    private void loadTasks() {
        // The tag here is the fragment's own field, not the parser's tag.
        FlagRequest request = new FlagRequest(AppContext.getInstance().getUserId(), GuideHelper.isTaskGuideEnabled(), tag);
        // The parser gets an empty tag, which TaskListRequest ignores; this fragment receives the
        // result through onSuccess or onFailure.
        requestQueue.a(request, new TaskListRequest("", this));
    }

    @Override
    public void onSuccess(String tag, Result result) {
        // A failed result shows the empty view and completes the refresh indicator.
        if (result.isSuccess()) {
            TaskModel taskModel = (TaskModel) result.getData();
            showTasks(taskModel);
            refreshView.onRefreshComplete();
            // Cached after display, so the next onActivityCreated can show it before the network
            // replies.
            AppUtils.saveObject("usertask.data", taskModel);
        } else {
            emptyView.showEmpty();
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(String tag, Exception error) {
        emptyView.showError();
        // Ending the refresh indicator here too keeps a failed pull from leaving the spinner
        // running.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.weiquan_index_layout, container, true);
        refreshView = (PullToRefreshListView) container.findViewById(R.id.weiquan_listview);
        refreshView.setPullToRefreshEnabled(false);

        listView = refreshView.getRefreshableView();
        listView.setDividerHeight(0);
        refreshView.setOnRefreshListener(this);
        emptyView = (EmptyView) container.findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        // Must run before listView.setAdapter below so the header is in place first.
        initHeader();

        // The adapter was built in onCreate, which the fragment lifecycle runs before any view is
        // created.
        listView.setAdapter(adapter);
        emptyView.setAdapter(adapter);
        // The loading state lasts until showTasks hides it or a result switches it to empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    public void onRefresh() {
        loadTasks();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitleRes(R.string.str_user_task_title);
        setHomeAsUpEnabled(showBack);
        // Null when nothing has been saved yet; showTasks then leaves the loading view in place.
        TaskModel taskModel = (TaskModel) AppUtils.loadObject("usertask.data");
        showTasks(taskModel);
        // The network load always follows, and a successful reply replaces the cached rows.
        loadTasks();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty and error views both retry the same load.
            case R.id.viewEmpty:
            case R.id.viewError:
                loadTasks();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by deleteObserver in onDestroy; without that call, AppContext would keep
        // notifying, and reloading, a destroyed fragment.
        AppContext.getInstance().addObserver(this);
        requestQueue = com.android.volley.b.g.a().b();
        adapter = new TaskListAdapter(hostActivity);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedListener(this);
        Bundle args = getArguments();
        if (args != null) {
            showBack = args.getBoolean("showBack");
        }
    }

    @Override
    public void onDestroy() {
        AppContext.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The guide is anchored to a row view that is being torn down with this view.
        GuideHelper.dismissGuide(firstPostGuide);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping any task closes the guide before navigating.
        GuideHelper.dismissGuide(firstPostGuide);
        TaskBean task = (TaskBean) parent.getItemAtPosition(position);
        IntentLauncher.openTask(hostActivity, task);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TaskBean task = (TaskBean) parent.getItemAtPosition(position);
        // Show the guide once, on the "first post" task, while the page is visible
        if (visibleToUser && firstPostGuide == null && task != null && task.getName().equals("首次发帖")) {
            firstPostGuide = GuideHelper.createTaskGuide(hostActivity, view);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is attached, onCreate has not run and the adapter is still null, so
        // this guard avoids calling it then.
        if (isAdded() && isVisibleToUser) {
            // Redraws the rows each time the page becomes visible.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // A null argument or any text other than "login" is ignored; only a login triggers a
        // reload.
        if (o != null && "login".equals(o.toString())) {
            loadTasks();
        }
    }
}
