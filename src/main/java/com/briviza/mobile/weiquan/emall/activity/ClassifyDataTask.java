/*
 * Applies one page of classify data to ClassifyActivity by writing into its shared fields: pager,
 * selectedItem, classifyItems, the list adapter and the drawer adapter. handleResult uses
 * activity.page and the result's end flag to decide whether items replace or append and whether
 * the list keeps load-more enabled. showItems fills the right drawer from the mark list or the
 * g_type list, chosen by activity.type. After a failure, page is stepped back so the same page is
 * asked for again. The retry prompt replaces the list only when it is empty.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.adapter.ColorfulItemAdapter;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.ToastUtil;

import java.util.ArrayList;

class ClassifyDataTask extends com.android.volley.b.b {
	final ClassifyActivity activity;

	ClassifyDataTask(ClassifyActivity activity) {
		super();
		this.activity = activity;
	}

	public ApiResult<ColorfulItem> parseResponse(String response) {
		return ApiResult.parse(ColorfulItem.class, response);
	}

	public void showItems(ColorfulItem item) {
		// A type of "1" takes the mark list and "2" takes the g_type list. Any other type leaves
		// the drawer untouched.
		if ("1".equals(activity.type)) {
			ArrayList<ColorfulItemList> items = item.getMark();
			// The adapter is created and attached only on the first call. Later calls just notify
			// the existing adapter, which keeps the list object it was built with.
			if (activity.drawerAdapter == null) {
				activity.drawerAdapter = new ColorfulItemAdapter(items,
						activity);
				activity.rightDrawer.setAdapter(activity.drawerAdapter);
			} else {
				activity.drawerAdapter.notifyDataSetChanged();
			}
		}else if ("2".equals(activity.type)) {
			ArrayList<ColorfulItemList> items = item.getG_type();
			if (activity.drawerAdapter == null) {
				activity.drawerAdapter = new ColorfulItemAdapter(items,
						activity);
				activity.rightDrawer.setAdapter(activity.drawerAdapter);
			} else {
				activity.drawerAdapter.notifyDataSetChanged();
			}
		}
	}

	public void handleResult(ApiResult<ColorfulItem> result) {
		// pager is stored before the success check, so it holds the latest result even when that
		// result failed.
		activity.pager = result;
		if (result.isSuccess()) {
			activity.selectedItem = result.getData().getValue();
			// A success with a null value changes nothing beyond pager, and the prompt stays as it
			// was.
			if (activity.selectedItem != null) {
				activity.classifyItems = activity.selectedItem.getG();
				// Not at the end: replace on page 1, else append, and enable load-more. At the end on
				// page 1: replace and hide the footer. At the end on a later page: append and hide
				// the footer.
				if (!result.isEnd()) {
					if (activity.page == 1) {
						activity.classifyAdapter.setItems(activity.classifyItems);
					} else {
						activity.classifyAdapter.addItems(activity.classifyItems);
					}
					activity.listView.setPullLoadEnable(true);
				}else if (result.isEnd() && activity.page == 1) {
					activity.classifyAdapter.setItems(activity.classifyItems);
					activity.listView.footerView.resetState();
					activity.listView.footerView.hide();
				}else if (result.isEnd() && activity.page != 1) {
					activity.classifyAdapter.addItems(activity.classifyItems);
					activity.listView.footerView.hide();
				}
				showItems(activity.selectedItem);
				activity.classifyAdapter.notifyDataSetChanged();
				activity.promptView.hide();
			}
		} else {
			// With rows already shown, a failure is only shown as a toast so the list stays
			// usable. With no rows, the retry prompt replaces the list.
			if (activity.classifyAdapter.getCount() > 0) {
				// A failed next page is asked for again by the next load-more.
				if (activity.page > 1) {
					activity.page--;
				}
				ToastUtil.show(activity, "获取数据失败");
				activity.promptView.hide();
			} else {
				activity.promptView.showRetry();
			}
		}
	}

	@Override
	public Object doInBackground(Object response) {
		return parseResponse((String) response);
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		super.onError(error);
		// Example: an error while page is 3 sets it to 2. At page 1 it stays 1, so page never
		// drops below 1.
		if (activity.page > 1) {
			activity.page--;
		}
		if (activity.classifyAdapter != null
				&& activity.classifyAdapter.getCount() > 0) {
			activity.promptView.hide();
		} else {
			activity.promptView.showRetry();
		}
	}

	@Override
	public void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		ApiResult<ColorfulItem> classify = (ApiResult<ColorfulItem>) result;
		handleResult(classify);
	}
}
