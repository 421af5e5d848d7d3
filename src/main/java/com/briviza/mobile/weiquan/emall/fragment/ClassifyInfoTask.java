/*
 * Parses a response into an ApiResult of CarlorfulInfo for a ClassifyFragment and, on success,
 * stores the data under the fragment's tag; nothing on screen is updated here. doInBackground
 * feeds parseResponse, and onPostExecute passes its result to handleResult.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.CarlorfulInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.AppUtils;

class ClassifyInfoTask extends com.android.volley.b.b
{
    final ClassifyFragment owner;

    ClassifyInfoTask(ClassifyFragment owner)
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
            // Unlike the grid task, the value is read here through getSingle.
            CarlorfulInfo carlorfulInfo = (CarlorfulInfo) result.getData().getSingle();
            if (carlorfulInfo != null)
            {
                // A successful response with no data leaves the stored copy as it was.
                AppUtils.saveObject(owner.tag, carlorfulInfo);
            }
        }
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

        if (owner.adapter != null && owner.adapter.getItemCount() > 0)
        {
        }
    }

    @Override
    public void onPostExecute(Object o)
    {
        handleResult((ApiResult<CarlorfulInfo>) o);
    }
}
