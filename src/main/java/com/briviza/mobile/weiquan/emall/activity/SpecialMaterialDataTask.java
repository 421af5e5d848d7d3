/*
 * Applies one SpecialInfo response to SpecialMaterialActivity, and operation decides whether items
 * replace or append. "homedata" replaces them, fills the header and saves the info with AppUtils
 * under the activity's tag, while "moredata" appends. Outside the empty-success case, handleResult
 * and onError step pageNumber back after a failed "moredata" request. They then choose the prompt
 * by whether the grid has items and finish with setLoadingMore(false), which releases the
 * load-more guard.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.bean.SpecialInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.ToastUtil;

class SpecialMaterialDataTask extends com.android.volley.b.b {
	final SpecialMaterialActivity activity;
	private String operation;

	public SpecialMaterialDataTask(SpecialMaterialActivity activity,
			String operation) {
		super();
		this.activity = activity;
		this.operation = operation;
	}

	public ApiResult<SpecialInfo> parseResponse(String response) {
		return ApiResult.parse(SpecialInfo.class, response);
	}

	public void handleResult(ApiResult<SpecialInfo> result) {
		if (result.isSuccess()) {
			SpecialInfo info = result.getData().getSingle();
			// Shows the empty prompt and returns at once, so none of the bookkeeping below runs.
			if (info == null) {
				activity.promptView.showEmpty();
				return;
			}
			if ("homedata".equals(operation)) {
				activity.showSpecialInfo(info);
                activity.adapter.setItems(info.getG_list());
                activity.adapter.notifyDataSetChanged();
                
                if (info != null)
                    AppUtils.saveObject(activity.tag, info);
            } else if ("moredata".equals(operation)) {
            	activity.adapter.addItems(info.getG_list());
                activity.adapter.notifyDataSetChanged();
                activity.promptView.hide();
            }
		}else {
			ToastUtil.show(activity,result.getMessage());
			if ("moredata".equals(operation)) {
				activity.pageNumber--;
			}
		}
		// hasMoreData copies isEnd on success and failure alike. While it is true, the scroll
		// listener starts no further page.
		activity.hasMoreData = result.isEnd();
		// With items already in the grid, a failure keeps them visible and shows only the toast.
		// Retry replaces an empty grid.
		if (result.isSuccess() || activity.adapter.getItemCount() > 0) {
			activity.promptView.hide();
		} else {
			activity.promptView.showRetry();
		}
		activity.setLoadingMore(false);
	}

	@Override
	public Object doInBackground(Object response) {
		return parseResponse((String) response);
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		super.onError(error);

        // A failed next page is asked for again on the next scroll.
        if ("moredata".equals(operation)) {
            activity.pageNumber--;
        }
        if (activity.adapter != null && activity.adapter.getItemCount() > 0) {
            activity.promptView.hide();
        } else {
            activity.promptView.showRetry();
        }
        activity.setLoadingMore(false);
	}
	@Override
	public void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		ApiResult<SpecialInfo> tag = (ApiResult<SpecialInfo>) result;
		handleResult(tag);
	}

}
