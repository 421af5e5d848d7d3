/*
 * Parses one page of ColorfulItem results for a ClassifyUnionAllFragment and merges it into the
 * fragment's list and footer state. The fragment's page counter decides whether rows replace or
 * extend the adapter. When a later page fails, the ApiResult failure path and the network error
 * path both roll that counter back. doInBackground feeds parseResponse, and onPostExecute passes
 * its result to handleResult.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.ToastUtil;

class ClassifyUnionAllLoadTask extends com.android.volley.b.b
{
    final ClassifyUnionAllFragment owner;

    ClassifyUnionAllLoadTask(ClassifyUnionAllFragment owner)
    {
        this.owner = owner;
    }

    public ApiResult<ColorfulItem> parseResponse(String response)
    {
        return ApiResult.parse(ColorfulItem.class, response);
    }

    public void handleResult(ApiResult<ColorfulItem> result)
    {
        // The latest result is kept on the fragment whether or not it succeeded.
        owner.pageLoader = result;

        if (result.isSuccess())
        {
            ColorfulItem data = (ColorfulItem) result.getData().getValue();
            // The page's rows are also left on owner.items, overwriting the previous page's rows.
            owner.items = data.getG();

            // Not at the end: page 1 replaces the list, later pages append, and paging stays on.
            // At the end on page 1 the list is replaced; at the end on later pages it is appended
            // and the footer shows "no more".
            if (!result.isEnd())
            {
                if (owner.page == 1)
                {
                    owner.adapter.setItems(owner.items);
                }
                else
                {
                    owner.adapter.appendItems(owner.items);
                }
                owner.listView.setPullLoadEnable(true);
            }
            else if (result.isEnd() && owner.page == 1)
            {
                owner.adapter.setItems(owner.items);
                owner.listView.footerView.reset();
                owner.listView.footerView.showNoMore();
            }
            else if (result.isEnd() && owner.page != 1)
            {
                owner.adapter.appendItems(owner.items);
                owner.listView.footerView.showNoMore();
            }
            owner.adapter.notifyDataSetChanged();
            owner.promptView.hide();

        }
        else if (owner.adapter.getCount() > 0)
        {
            // A failed next page is asked for again by the next load-more.
            if (owner.page > 1)
            {
                // The page counter never drops below 1; for example, a failed page 3 leaves page
                // at 2.
                owner.page--;
            }
            ToastUtil.show(owner.getActivity(), "获取数据失败");
            owner.promptView.hide();
        }
        else
        {
            // With no rows to keep, the retry prompt is shown instead of a toast.
            owner.promptView.showRetry();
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
        // This is the same rollback as for a failed ApiResult, but no toast is shown.
        if (owner.page > 1)
        {
            owner.page--;
        }

        // An empty or missing adapter gets the retry prompt; otherwise the rows already shown stay
        // and the prompt is hidden.
        if (owner.adapter == null || owner.adapter.getCount() <= 0)
        {
            owner.promptView.showRetry();
        }
        else
        {
            owner.promptView.hide();
        }
    }

    @Override
    public void onPostExecute(Object o)
    {
        handleResult((ApiResult<ColorfulItem>) o);
    }
}
