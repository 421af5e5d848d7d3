/*
 * Hosts the product detail as a DetailsRecyclerFragment. onCreate sets the layout, prepares the
 * details_fragment container, and copies detailsId and detailsTitle from the intent into the
 * fragment arguments. It then shows the fragment under a tag that ends with the id.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.fragment.DetailsRecyclerFragment;

/**
 * 商品详情页
 */
public class DetailsFragmentActivity extends EmallSwipeBackActivity {

    private String detailsId;
    private String detailsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emall_details_fragment_layout);
        initNavigator(R.id.details_fragment);
        this.detailsId = this.getIntent().getStringExtra("detailsId");
        this.detailsTitle = this.getIntent().getStringExtra("detailsTitle");

        Bundle args = new Bundle();
        args.putString("detailsId", detailsId);
        args.putString("detailsTitle", detailsTitle);
        // A detailsId of 42 gives the tag DetailsRecyclerFragment42, and a null id gives
        // DetailsRecyclerFragmentnull.
        showFragment(DetailsRecyclerFragment.class, "DetailsRecyclerFragment" + detailsId,
                args);
    }

    @Override
    public boolean shouldUseToolbar() {
        return true;
    }

}
