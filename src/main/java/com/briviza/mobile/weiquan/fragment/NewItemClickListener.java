/*
 * Click handler for one QuanNewItem that either asks for a rating or follows the item's jump.
 */
package com.briviza.mobile.weiquan.fragment;

import android.view.View;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.RateDialog;

class NewItemClickListener implements View.OnClickListener {
    final ImagePagerFragment fragment;
    final QuanNewItem item;

    NewItemClickListener(ImagePagerFragment fragment, QuanNewItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The rate dialog shows only when all three hold: the item needs a score, no score is
        // saved yet, and the app is initialized. For example, an item that needs a score from a
        // user who already scored goes straight to handleJump.
        if (item.isNeedScore() && !PrefsUtil.hasScored(fragment.activity)
                && AppContext.getInstance().isInitialized()) {
            RateDialog.showRateDialog(fragment.activity);
        } else {
            IntentLauncher.handleJump(fragment.activity, item);
        }
    }
}
