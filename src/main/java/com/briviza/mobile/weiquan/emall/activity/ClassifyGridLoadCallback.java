/*
 * Loads one page of classify-grid data as an ApiResult of ColorfulItem and copies it into fields
 * on ClassifyGridActivity: colorfulItemList, colorfulItem, needRefresh and classifyItems. It then
 * updates the grid adapter, the title and the right drawer list. The task type decides whether the
 * new items replace the grid ("home_task", "refresh_task") or are appended to it ("more_task").
 * Parsed results and network errors alike end by calling finishRefresh on the pull view and
 * setLoadingMore(false).
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.text.TextUtils;

import com.briviza.mobile.weiquan.emall.adapter.ColorfulItemAdapter;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

import java.util.ArrayList;

class ClassifyGridLoadCallback extends com.android.volley.b.b {
    final ClassifyGridActivity activity;
    /**
     * Compared with TextUtils.equals. A null or unrecognised value changes no item list, but on
     * success the adapter is still notified and the prompt is still hidden.
     */
    String taskType;

    public ClassifyGridLoadCallback(ClassifyGridActivity activity, String taskType) {
        this.activity = activity;
        this.taskType = taskType;
    }

    public ApiResult<ColorfulItem> request(String url) {
        return ApiResult.parse(ColorfulItem.class, url);
    }

    public void handleResult(ApiResult<ColorfulItem> result) {
        // Stored before the success check, so the activity keeps the latest result even when it
        // failed.
        activity.colorfulItemList = result;
        if (result.isSuccess()) {
            activity.colorfulItem = result.getData().getSingle();
            // needRefresh holds isEnd() of the latest successful result.
            activity.needRefresh = result.isEnd();
            if (activity.colorfulItem != null) {
                activity.classifyItems = activity.colorfulItem.getG();
                // Only "home_task" also refreshes the drawer through showItems; "refresh_task"
                // replaces the items and the title but leaves the drawer alone.
                if (TextUtils.equals(taskType, "home_task")) {
                    activity.adapter.setItems(activity.classifyItems);
                    activity.updateTitle(activity.colorfulItem);
                    showItems(activity.colorfulItem);
                } else if (TextUtils.equals(taskType, "more_task")) {
                    activity.adapter.addItems(activity.classifyItems);
                }else if (TextUtils.equals(taskType, "refresh_task")) {
                    activity.adapter.setItems(activity.classifyItems);
                    activity.updateTitle(activity.colorfulItem);
                }
                activity.adapter.notifyDataSetChanged();
                activity.promptView.hide();
            } else {
                // A successful reply that has no single item is shown as a retry prompt, not as an
                // error.
                activity.promptView.showRetry();
            }
        } else {
            // On failure, items already on screen stay visible: with one or more adapter items the
            // prompt is hidden, and with zero the error view is shown.
            if (activity.adapter.getItemCount() > 0) {
                activity.promptView.hide();
            } else {
                activity.promptView.showError();
            }
        }
        activity.pullRefreshView.finishRefresh(null);
        activity.setLoadingMore(false);
    }

    /**
     * The first call creates the drawer adapter from g_type and attaches it to rightDrawerList.
     * Later calls only call notifyDataSetChanged on that existing adapter.
     */
    public void showItems(ColorfulItem colorfulItem1) {
        ArrayList<ColorfulItemList> g_type = colorfulItem1.getG_type();
        if (activity.drawerAdapter == null) {
            activity.drawerAdapter = new ColorfulItemAdapter(g_type, activity);
            activity.rightDrawerList.setAdapter(activity.drawerAdapter);
        } else {
            activity.drawerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        // Unlike handleResult, this checks adapter for null before it counts the items.
        if ((activity.adapter != null) && (activity.adapter.getItemCount() > 0)) {
            activity.promptView.hide();
        } else {
            activity.promptView.showError();
        }
        activity.pullRefreshView.finishRefresh(null);
        activity.setLoadingMore(false);
    }

    @Override
    public void onPostExecute(Object o) {
        // Casts to ApiResult, so an argument of any other type throws ClassCastException.
        handleResult((ApiResult) o);
    }
}
