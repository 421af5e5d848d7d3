/*
 * Parses a DetailsInfo response for a DetailsFragment, stores it on the fragment and binds it to
 * the views. Whether the load succeeds, fails in the ApiResult or fails on the network, the
 * fragment's refresh view is told the refresh is complete.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;

class DetailsLoadTask extends com.android.volley.b.b
{
    final DetailsFragment owner;

    DetailsLoadTask(DetailsFragment owner)
    {
        this.owner = owner;
    }

    public ApiResult<DetailsInfo> parseResponse(String response)
    {
        return ApiResult.parse(DetailsInfo.class, response);
    }

    public void handleResult(ApiResult<DetailsInfo> result)
    {
        if (result.isSuccess())
        {
            // A failed ApiResult keeps the previous info and binds nothing, but the steps below
            // still run.
            owner.info = (DetailsInfo) result.getData().getValue();
            owner.bindDetails(owner.info);
        }
        // The null check on promptView also guards hiding defaultBg.
        if (owner.promptView != null)
        {
            owner.promptView.hide();
            owner.defaultBg.setVisibility(View.GONE);
        }

        owner.refreshView.onRefreshComplete();
    }

    @Override
    public Object doInBackground(Object o)
    {
        return parseResponse((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError volleyError)
    {
        super.onError(volleyError);

        if (owner.promptView != null)
        {
            // The retry prompt is shown only when a prompt view exists, but the refresh is
            // completed either way.
            owner.promptView.showRetry();
        }
        owner.refreshView.onRefreshComplete();
    }

    @Override
    public void onPostExecute(Object o)
    {
        handleResult((ApiResult<DetailsInfo>) o);
    }
}
