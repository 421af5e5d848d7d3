/*
 * Lists the market items the user liked through PagedListFragment's paging; a row click opens that
 * item's detail by its id.
 */
package com.briviza.mobile.weiquan.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.adapter.MarketListAdapter;
import com.briviza.mobile.weiquan.api2.TaggedCredentialRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;

/**
 * The market items the user liked, paged from 1; a row opens the item.
 */
public class UserMarketFragment extends PagedListFragment<MarketListAdapter> implements
        AdapterView.OnItemClickListener {

    @Override
    protected MarketListAdapter newAdapter() {
        return new MarketListAdapter(hostActivity);
    }

    @Override
    protected void loadList() {
        String userId = AppContext.getInstance().getUserId();
        // The page goes out as a string, and MarketImageListRequest gets this fragment so its
        // reply reaches onSuccess or onFailure.
        requestQueue.a(new TaggedCredentialRequest(userId, page + "", tag), new MarketImageListRequest("", this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketBean model = (MarketBean) parent.getItemAtPosition(position);
        IntentLauncher.openMarketDetail(hostActivity, model.getId());
    }
}
