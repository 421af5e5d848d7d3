package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.briviza.mobile.weiquan.base.SwipeBackActivity;

/**
 * Shows one tab page on its own: the fragment class named by "fname", built with the "args"
 * Bundle. The fragment brings its own toolbar.
 */
public class FrameActivity extends SwipeBackActivity {

    @Override
    public boolean shouldUseToolbar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragments show a back arrow when their "showBack" argument is set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra("fname"),
                    intent.getBundleExtra("args"));
            // Outside a pager nobody else marks the page visible, and the tab pages load only
            // once they are.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commit();
        }
    }
}
