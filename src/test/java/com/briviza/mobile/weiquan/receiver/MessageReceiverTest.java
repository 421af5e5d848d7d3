/*
 * Finds the MessageReceiver the manifest registers for the Baidu push RECEIVE action and calls its
 * callbacks directly. onBind must report the push ids, the logged-in user and the saved location
 * to baidu_push_relation. A clicked notification must start the main screen with the payload's key
 * and value, and the main screen turns those into a post detail.
 */
package com.briviza.mobile.weiquan.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.DetailActivity;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver the manifest declares: the bind report, and a clicked notification opening the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Test
    public void bindReportsTheIdsAndLocationAndAClickOpensThePostFromTheMainScreen() {
        final Store store = Backend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        Taps.login(store, "10001");
        // The location is saved before the bind because the report splits "30.25,120.16" into its
        // latitude and longitude params.
        PrefsUtil.saveLocation(app, "30.25,120.16");
        List<BroadcastReceiver> receivers = shadowOf(app)
                .getReceiversForIntent(new Intent("com.baidu.android.pushservice.action.RECEIVE"));
        MessageReceiver receiver = (MessageReceiver) receivers.get(0);

        // After the context come error code 0, then "app7", "bd123", "ch456" and "req1". The
        // report sends bd123 as baidu_id, ch456 as channel_id and app7 as appid.
        receiver.onBind(app, 0, "app7", "bd123", "ch456", "req1");
        // The report goes out asynchronously, so the request log is read only once the binding row
        // exists.
        Backend.await(() -> store.find("push_bindings", "user_id", "10001") != null);
        Request bind = store.requests("baidu_push_relation").get(0);
        assertEquals("10001 bd123 ch456 app7 30.25 120.16", bind.param("user_id") + " " + bind.param("baidu_id") + " "
                + bind.param("channel_id") + " " + bind.param("appid") + " " + bind.param("latitude") + " "
                + bind.param("longitude"));
        assertEquals("bd123", store.find("push_bindings", "user_id", "10001").get("baidu_id").getAsString());

        // The custom content {"posts_id":"5007"} becomes push_key "posts_id" and push_value "5007"
        // on the started intent.
        receiver.onNotificationClicked(app, "新回复", "你的帖子有新回复", "{\"posts_id\":\"5007\"}");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.briviza.mobile.education.MAIN_RECEIVE", main.getAction());
        assertEquals("posts_id 5007", main.getStringExtra("push_key") + " " + main.getStringExtra("push_value"));
        // Building the main screen from that intent must start DetailActivity with sayId 5007.
        MainTabsActivity screen = Robolectric.buildActivity(MainTabsActivity.class, main).setup().get();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5007", detail.getStringExtra("sayId"));
    }
}
