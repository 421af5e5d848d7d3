/*
 * Parses the grid screen's response into an ApiResult of CarlorfulInfo and applies it to a
 * ClassifyGridFragment. doInBackground hands the raw String to parseResponse, and onPostExecute
 * casts what came back and passes it to handleResult, so the two must agree on the ApiResult type.
 * Both the success path and the error path end by settling the refresh layout and the prompt view.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.CarlorfulInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.AppUtils;

class ClassifyGridLoadTask extends com.android.volley.b.b
{
    final ClassifyGridFragment owner;

    ClassifyGridLoadTask(ClassifyGridFragment owner)
    {
        this.owner = owner;
    }

    public ApiResult<CarlorfulInfo> parseResponse(String response)
    {
        return ApiResult.parse(CarlorfulInfo.class, response);
    }

    public void handleResult(ApiResult<CarlorfulInfo> result)
    {
        if (result.isSuccess())
        {
            CarlorfulInfo info = (CarlorfulInfo) result.getData().getValue();
            if (info != null)
            {
                // The types go into the adapter before showMarks runs, and the adapter is notified
                // only after both have been applied.
                owner.adapter.setTypes(info.getG_type());
                owner.showMarks(info);
                owner.adapter.notifyDataSetChanged();
                // The parsed info is stored under the fragment's tag only after it has been shown.
                AppUtils.saveObject(owner.tag, info);
            }
        }

        // A failed ApiResult leaves the grid as it was but still ends the refresh and hides the
        // prompt.
        if (owner.refreshLayout != null)
        {
            owner.refreshLayout.finishRefresh(0);
        }

        owner.promptView.hide();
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

        // If rows are already on screen, an error keeps them and hides the prompt; if there are
        // none, the retry prompt is shown.
        if (owner.adapter == null || owner.adapter.getCount() <= 0)
        {
            owner.promptView.showRetry();
        }
        else
        {
            owner.promptView.hide();
            if (owner.refreshLayout != null)
            {
                owner.refreshLayout.finishRefresh(0);
            }
        }
    }

    @Override
    public void onPostExecute(Object o)
    {
        handleResult((ApiResult<CarlorfulInfo>) o);
    }
}
