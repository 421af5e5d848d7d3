/*
 * Loads the collected items as an ApiResult of ClassifyItem and replaces the items in the
 * CollectActivity adapter with that list. A null or empty list clears collectFrame and shows a
 * fixed message instead of the list. On a network error the prompt is hidden if the adapter still
 * holds items, and the error view is shown otherwise. Both paths finish the pull refresh.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

import java.util.ArrayList;

class CollectLoadCallback extends com.android.volley.b.b {
    final CollectActivity activity;

    CollectLoadCallback(CollectActivity activity) {
        this.activity = activity;
    }

    public ApiResult<ClassifyItem> request(String url) {
        return ApiResult.parse(ClassifyItem.class, url);
    }

    public void handleResult(ApiResult<ClassifyItem> result) {
        ArrayList<ClassifyItem> classifyItems = result.getData().getList();
        // Runs before the emptiness check, so the adapter also receives null or empty lists.
        activity.adapter.setItems(classifyItems);

        activity.adapter.notifyDataSetChanged();
        if ((classifyItems != null) && (classifyItems.size() > 0)) {
            activity.promptView.hide();
        } else {
            // The frame's child views are removed only in the empty case, so that only the message
            // prompt is left visible.
            activity.collectFrame.removeAllViews();
            activity.promptView.showMessage("暂未收藏商品...");
        }
        activity.pullRefreshView.finishRefresh(null);
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        if ((activity.adapter != null) && (activity.adapter.getItemCount() > 0)) {
            activity.promptView.hide();
        } else {
            activity.promptView.showError();
        }
        activity.pullRefreshView.finishRefresh(null);
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
