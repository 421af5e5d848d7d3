package com.briviza.mobile.weiquan.receiver;

import android.content.Context;
import android.content.Intent;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;

/**
 * The share broadcast's receiver: each platform asks for its own share type; another platform, or a
 * share while logged out, asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {

    /** The broadcast IntentLauncher.sendShareBroadcast sends. */
    private static void share(String platform) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.briviza.mobile.weiquan.SHARE_RECEIVER_ACTION");
        intent.putExtra("share_receiver", platform);
        new ShareBroadcastReceiver().onReceive(context, intent);
    }

    @Test
    public void eachPlatformAsksForItsOwnSharePoints() {
        final Store store = Backend.fresh();
        User user = new Gson().fromJson(store.userById("10002"), User.class);
        AppContext.getInstance().setUser(user);

        String[] platforms = {"QQ", "QZONE", "WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < platforms.length; i++) {
            share(platforms[i]);
            final int sent = i + 1;
            Backend.await(() -> store.requests("ShareIntegral").size() == sent);
        }
        share("SINA");
        AppContext.getInstance().setUser(null);
        share("QQ");
        AppContext.getInstance().setUser(user);
        share("QZONE");
        Backend.await(() -> store.requests("ShareIntegral").size() >= 5);

        List<String> types = new ArrayList<>();
        for (Request request : store.requests("ShareIntegral")) {
            types.add(request.param("share_type"));
        }
        assertEquals(Arrays.asList("Share_QQ", "Share_QQZ", "Share_Weixin", "Share_Friend", "Share_QQZ"), types);
    }
}
