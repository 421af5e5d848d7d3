/*
 * Handles taps on a promotion image in RecommendAdapter. It branches on the item's promotion type
 * string to show a toast, open a product detail, or open a bargain web page.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.RecommendListItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;

// 推广类型: 1 打开商品详情, 2 打开砍价页面, 3 只提示 帮我选, 4 登陆后打开带用户id的砍价页面
class PromoClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendListItem item;

    PromoClickListener(RecommendAdapter adapter, RecommendListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // getTuiGuangType must not be null, since equals is called on it. Any value other than 1
        // to 4 does nothing.
        if (this.item.getTuiGuangType().equals("3")) {
            ToastUtil.show(this.adapter.context, "tuiguang type = 3, 帮我选");
        } else if (this.item.getTuiGuangType().equals("1")) {
            Navigator.openRecommendDetail(this.adapter.context, this.item);
        } else if (this.item.getTuiGuangType().equals("4")) {
            // A guest is sent to the login screen and nothing else happens. The page is not opened
            // after login.
            if (!AppContext.getInstance().isLoggedIn()) {
                this.adapter.context.startActivity(new Intent(this.adapter.context, LoginActivity.class));
            } else {
                String userId = (TextUtils.isEmpty(AppContext.getInstance().getUserId())) ? "" : AppContext.getInstance().getUserId();
                // The item id forms the start of the URL. For example, id "abc" with user id "42"
                // gives "abc&uid=42", and an empty user id gives "abc&uid=".
                String url = this.item.getId() + "&uid=" + userId;
                IntentLauncher.openWebView(this.adapter.context, "砍价", url);
            }
        } else if (this.item.getTuiGuangType().equals("2")) {
            // Type 2 opens the id as the page address with no user id appended.
            IntentLauncher.openWebView(this.adapter.context, "砍价", this.item.getId());
        }
    }
}
