/*
 * Shows one of two fragments in a single container and swaps between UserLikeFragment and
 * UserMarketFragment when either radio button is clicked. Fragments are found by their tag, quan
 * or market, and created only when absent.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.fragment.UserLikeFragment;
import com.briviza.mobile.weiquan.fragment.UserMarketFragment;

public class UserLikeActivity extends SwipeBackActivity implements View.OnClickListener {
    private RadioButton quanButton, marketButton;
    private View itemLayout;

    /**
     * The title doubles as the fragment tag, so a fragment already registered under that tag is
     * reused instead of instantiated again.
     */
    private void switchFragment(Class<?> fragmentClass, String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(title);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass.getName());
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, fragment, title);
        // Allowing state loss lets the switch commit even after the activity state is saved, but
        // the change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void initViews() {
        itemLayout = findViewById(R.id.item_layout);
        quanButton = (RadioButton) findViewById(R.id.item_quan_view);
        marketButton = (RadioButton) findViewById(R.id.item_market_view);

        quanButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_quan_view:
                switchFragment(UserLikeFragment.class, "quan");
                break;
            case R.id.item_market_view:
                switchFragment(UserMarketFragment.class, "market");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_user_like_layout);

        initViews();

        // Only a fresh start picks the quan fragment, because a restore brings back the fragment
        // manager's last one. itemLayout is hidden only on this path and is never shown by this
        // class.
        if (savedInstanceState == null) {
            itemLayout.setVisibility(View.GONE);
            switchFragment(UserLikeFragment.class, "quan");
        }
    }
}
