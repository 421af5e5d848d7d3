/*
 * Parses one page of ColorfulItem results for a ClassifyUnionFragment and merges it into the
 * fragment's list, with the same rules as the union-all task: page 1 replaces the rows and later
 * pages append. It adds an empty-result path that swaps a child fragment into the list area when
 * page 1 is the last page and holds no items. Network errors here only roll back the page counter
 * and leave the prompt view untouched.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItem;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.util.ToastUtil;

class ClassifyUnionLoadTask extends com.android.volley.b.b {
    final ClassifyUnionFragment owner;

    ClassifyUnionLoadTask(ClassifyUnionFragment owner) {
        this.owner = owner;
    }

    public ApiResult<ColorfulItem> parseResponse(String response) {
        return ApiResult.parse(ColorfulItem.class, response);
    }

    public void handleResult(ApiResult<ColorfulItem> result) {
        owner.pageLoader = result;

        if (result.isSuccess()) {
            ColorfulItem data = (ColorfulItem) result.getData().getValue();
            owner.items = data.getG();
            // All three conditions must hold: a null list on page 2 or later, or on a page 1 that
            // is not the end, skips this path.
            if (owner.items == null && owner.page == 1 && result.isEnd()) {
                owner.listView.setPullLoadEnable(false);
                classifyUnionNullItemFragment classNullFragment = new classifyUnionNullItemFragment();
                // The empty-data child fragment replaces whatever is in the
                // classify_listview_layout container, and listLayout is emptied after the commit
                // call.
                owner.getChildFragmentManager().beginTransaction().replace(R.id.classify_listview_layout, classNullFragment).commit();
                owner.listLayout.removeAllViews();
            }
            if (!result.isEnd()) {
                if (owner.page == 1) {
                    owner.adapter.setItems(owner.items);
                } else {
                    owner.adapter.appendItems(owner.items);
                }
                owner.listView.setPullLoadEnable(true);
            } else if (result.isEnd() && owner.page == 1) {
                owner.adapter.setItems(owner.items);
                owner.listView.footerView.reset();
                owner.listView.footerView.showNoMore();
            } else if (result.isEnd() && owner.page != 1) {
                owner.adapter.appendItems(owner.items);
                owner.listView.footerView.showNoMore();
            }
            owner.adapter.notifyDataSetChanged();
            owner.promptView.hide();

        } else if (owner.adapter.getCount() > 0) {
            // A failed next page is asked for again by the next load-more.
            if (owner.page > 1) {
                // For example, a failed page 2 sets page back to 1, and a failed page 1 stays at
                // 1.
                owner.page--;
            }
            ToastUtil.show(owner.getActivity(), "获取数据失败");
            owner.promptView.hide();
        } else {
            owner.promptView.showRetry();
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        // Only the counter changes here; the prompt view and footer keep their state.
        if (owner.page > 1) {
            owner.page--;
        }
    }

    @Override
    public Object doInBackground(Object o) {
        return parseResponse((String) o);
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult<ColorfulItem>) o);
    }
}
