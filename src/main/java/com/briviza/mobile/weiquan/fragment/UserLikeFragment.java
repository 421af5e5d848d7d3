/*
 * Lists the posts the user liked, paged by PagedListFragment, and a row opens the post detail.
 * Each time the first page loads it is saved under "user_like.data", and a new adapter starts from
 * that saved list, so rows show before the first reply.
 */
package com.briviza.mobile.weiquan.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.adapter.QuanListAdapter3;
import com.briviza.mobile.weiquan.api2.TaggedPairTokenRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import java.util.List;

/**
 * The posts the user liked, paged from 1; the first page is cached and shown before the load.
 */
public class UserLikeFragment extends PagedListFragment<QuanListAdapter3> implements
        AdapterView.OnItemClickListener {

    @Override
    protected QuanListAdapter3 newAdapter() {
        QuanListAdapter3 likes = new QuanListAdapter3(hostActivity);
        List<QuanItemModel> cache = (List<QuanItemModel>) AppUtils.loadObject("user_like.data");
        if (cache != null) {
            // With no saved list the adapter starts empty.
            likes.addAllItems(cache);
        }
        return likes;
    }

    @Override
    protected void loadList() {
        String userId = AppContext.getInstance().getUserId();
        requestQueue.a(new TaggedPairTokenRequest(userId, page + "", tag), new SayListRequest("", this));
    }

    @Override
    protected void showPage(List data) {
        if (page == 1) {
            // Only page 1 is saved, so the cache never holds later pages.
            AppUtils.saveObject("user_like.data", data);
        }
        super.showPage(data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the parent, so header or footer offsets need no adjusting.
        QuanItemModel model = (QuanItemModel) parent.getItemAtPosition(position);
        IntentLauncher.openDetail(hostActivity, model.getId(), false);
    }

    @Override
    public void onDestroy() {
        adapter.releaseShare();
        super.onDestroy();
    }
}
