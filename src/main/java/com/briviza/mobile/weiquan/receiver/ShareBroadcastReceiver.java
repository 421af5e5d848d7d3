/*
 * Reports a completed share for a logged-in user. onReceive maps the share_receiver extra to a
 * report type string, and reportShare passes a ProfileRequest holding the user id and that type to
 * g.a().a().a, together with a ShareTask.
 */
package com.briviza.mobile.weiquan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.b.g;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.api2.ProfileRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * <p>文件描述：接收分享广播<p>
 */
public class ShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is reported when no user is logged in.
        if (AppContext.getInstance().isLoggedIn()) {
            String userId = AppContext.getInstance().getUserId();
            String sharer = intent.getStringExtra("share_receiver");
            String type = "";
            boolean valid = true;
            // Only four SHARE_MEDIA targets map to a type; for example, the QZONE target gives
            // Share_QQZ. Any other target clears valid, so reportShare is skipped.
            if (sharer.equals(SHARE_MEDIA.QQ.toString())) {
                type = "Share_QQ";
            } else if (sharer.equals(SHARE_MEDIA.QZONE.toString())) {
                type = "Share_QQZ";
            } else if (sharer.equals(SHARE_MEDIA.WEIXIN.toString())) {
                type = "Share_Weixin";
            } else if (sharer.equals(SHARE_MEDIA.WEIXIN_CIRCLE.toString())) {
                type = "Share_Friend";
            } else {
                valid = false;
            }
            if (valid) {
                reportShare(context, userId, type);
            }
        }
    }

    /**
     * 上报分享
     *
     * @param context 上下文
     * @param userId  用户ID
     * @param type    分享类型
     */
    private void reportShare(Context context, String userId, String type) {
        g.a().a().a(new ProfileRequest(userId, type), new ShareTask(this));
    }

}
