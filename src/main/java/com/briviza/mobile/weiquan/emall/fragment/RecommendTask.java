/*
 * Handles recommendation replies in a mode chosen by type: "homedata" replaces the banner and
 * list, caches the parsed RecommendInfo and starts the banner's auto scroll, while "moredata"
 * appends goods to the list. Any other type skips both branches and runs only the shared
 * bookkeeping of page counter, isLoading, pull-to-refresh, prompt and loading view.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.RecommendInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.data.RecommendListBuilder;
import com.briviza.mobile.weiquan.util.AppUtils;

class RecommendTask extends com.android.volley.b.b {

	private String type;

	final RecommendFragment fragment;

	public RecommendTask(RecommendFragment fragment, String type)
	{
		this.fragment = fragment;
		this.type = type;
	}

	public ApiResult<RecommendInfo> fetchRecommend(String response)
	{
		return ApiResult.parse(RecommendInfo.class, response);
	}

	public void handleResult(ApiResult<RecommendInfo> result)
	{

		if (result.isSuccess())
		{
			// The entity may be null; the only null check in this method guards the cache write
			// below.
			RecommendInfo recommendInfo = (RecommendInfo) result.getData().getEntity();
			if ("homedata".equals(type))
			{
				fragment.bannerAdapter.setData(fragment
						.extractBanners(recommendInfo));
				fragment.bannerAdapter.notifyDataSetChanged();

				fragment.listAdapter.setItems(RecommendListBuilder
						.buildRecommendList(recommendInfo));
				fragment.listAdapter.notifyDataSetChanged();

				fragment.headerView.setVisibility(View.VISIBLE);
				if (recommendInfo != null)
				{
					AppUtils.saveObject(fragment.tag, recommendInfo);
				}
				fragment.bannerPager.startAutoScroll();
			} else if ("moredata".equals(type))
			{
				fragment.listAdapter.addItems(RecommendListBuilder
						.buildGoodsList(recommendInfo));
				fragment.listAdapter.notifyDataSetChanged();
				fragment.promptView.hide();
			}
		}
		// The page number advances only on a successful response.
		if (result.isSuccess())
		{
			// Example: pageNo 1 becomes 2 after a successful reply and stays 1 after a failed one.
			fragment.pageNo++;
		}
		// This takes the reply's end flag even when the reply failed.
		fragment.isLoading = result.isEnd();
		fragment.refreshListView.setPullToRefreshEnabled(true);
		fragment.refreshListView.onRefreshComplete();
		// A failed reply shows the error prompt only when the adapter is null or has no rows;
		// otherwise existing rows stay visible.
		if (result.isSuccess() || (fragment.listAdapter != null
				&& fragment.listAdapter.getCount() > 0))
		{
			fragment.promptView.hide();
		} else
		{
			fragment.promptView.showError();
		}
		fragment.loadingView.setVisibility(View.GONE);

	}

	@Override
	public Object doInBackground(Object arg0)
	{
		return fetchRecommend((String) arg0);
	}

	@Override
	public void onError(com.android.volley.VolleyError error)
	{
		super.onError(error);
		// Only moredata clears isLoading on a network error; a homedata error leaves it as it was.
		if ("moredata".equals(type))
		{
			fragment.isLoading = false;
		}

		fragment.refreshListView.setPullToRefreshEnabled(true);
		fragment.refreshListView.onRefreshComplete();

		if (fragment.listAdapter != null
				&& fragment.listAdapter.getCount() > 0)
		{
			fragment.promptView.hide();
		} else
		{
			fragment.promptView.showError();
		}
	}

	@Override
	public void onPostExecute(Object result)
	{
		handleResult((ApiResult<RecommendInfo>) result);

	}

}
