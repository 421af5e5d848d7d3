package com.briviza.mobile.weiquan.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.util.IntentLauncher;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The share broadcast, received as MainActivity registers it: each platform asks for its own share type;
 * another platform, or a share while logged out, asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {

    /** Sends the broadcast and lets it be delivered. */
    private static void share(Context context, String platform) {
        IntentLauncher.sendShareBroadcast(context, platform);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPlatformAsksForItsOwnSharePoints() {
        final Store store = Backend.fresh();
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new ShareBroadcastReceiver(),
                new IntentFilter("com.briviza.mobile.weiquan.SHARE_RECEIVER_ACTION"));
        User user = new Gson().fromJson(store.userById("10002"), User.class);
        AppContext.getInstance().setUser(user);

        String[] platforms = {"QQ", "QZONE", "WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < platforms.length; i++) {
            share(context, platforms[i]);
            final int sent = i + 1;
            Backend.await(() -> store.requests("ShareIntegral").size() == sent);
        }
        share(context, "SINA");
        AppContext.getInstance().setUser(null);
        share(context, "QQ");
        AppContext.getInstance().setUser(user);
        share(context, "QZONE");
        Backend.await(() -> store.requests("ShareIntegral").size() >= 5);

        List<String> types = new ArrayList<>();
        for (Request request : store.requests("ShareIntegral")) {
            types.add(request.param("share_type"));
        }
        assertEquals(Arrays.asList("Share_QQ", "Share_QQZ", "Share_Weixin", "Share_Friend", "Share_QQZ"), types);
    }
}
