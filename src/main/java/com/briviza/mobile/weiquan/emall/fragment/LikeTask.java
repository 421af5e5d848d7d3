/*
 * Handles the reply to a like request on the detail page: a success flips the like image's
 * selected state, a failure is logged, and the prompt view is hidden after either the reply or a
 * network error.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.log.Logger;

class LikeTask extends com.android.volley.b.b {

	final DetailsRecyclerFragment fragment;

	LikeTask(DetailsRecyclerFragment fragment)
	{
		this.fragment = fragment;
	}

	public ApiResult fetchLike(String res)
	{
		return ApiResult.parse(User.class, res);
	}

	public void handleResult(ApiResult result)
	{
		if (result.isSuccess())
		{
			// This toggles rather than sets, so each successful reply inverts the current like
			// state.
			final boolean selected = !fragment.likeImage.isSelected();
			fragment.likeImage.setSelected(selected);
		} else
		{
			Logger.d(fragment.hostActivity, "setLike error : " + result.getMessage());
		}
		fragment.promptView.hide();
	}

	@Override
	public Object doInBackground(Object arg0)
	{
		return fetchLike((String) arg0);
	}

	@Override
	public void onError(com.android.volley.VolleyError error)
	{
		super.onError(error);
		fragment.promptView.hide();
	}

	@Override
	public void onPostExecute(Object result)
	{
		handleResult((ApiResult) result);
	}

}
