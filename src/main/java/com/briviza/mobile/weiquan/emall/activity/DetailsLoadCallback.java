/*
 * Loads one product's details as an ApiResult of DetailsInfo, stores the item in activity.details
 * and binds it to the views. Whatever the result, the prompt and defaultBg are hidden when
 * promptView exists. The scroll view's refresh is completed on both the result path and the error
 * path.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

class DetailsLoadCallback extends com.android.volley.b.b {
    final DetailsActivity activity;

    DetailsLoadCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    public ApiResult<DetailsInfo> request(String url) {
        return ApiResult.parse(DetailsInfo.class,url);
    }

    public void handleResult(ApiResult<DetailsInfo> detailsInfo) {
        // On failure, details and the bound views keep their previous values, but the prompt is
        // still hidden.
        if(detailsInfo.isSuccess()){
            activity.details = detailsInfo.getData().getItem();
            activity.bindDetails(activity.details);
        }
        // promptView is checked for null, and defaultBg is hidden only when promptView is present.
        if(activity.promptView != null){
            activity.promptView.hide();
            activity.defaultBg.setVisibility(View.GONE);
        }
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        // The same null check applies here; with no promptView, an error just ends the refresh.
        if(activity.promptView != null){
            activity.promptView.showError();
        }
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
