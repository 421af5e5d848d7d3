/*
 * Checks that a finished share is reported to ShareIntegral with the user's id and a share_type
 * chosen by platform. The first test calls ShareResultListener.onComplete for QQ directly. The
 * second sends share broadcasts for four platforms through IntentLauncher to the logged-in main
 * screen, whose receiver makes the reports.
 */
package com.briviza.mobile.weiquan.receiver;

import android.content.Intent;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.callback.ShareResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;

/** Share points: the main screen's share receiver reports a finished share with the platform's share_type. */
@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {

    /**
     * Logs in user 10001 and starts the main screen with the MAIN_RECEIVE action, so reports made
     * from it carry that user.
     */
    private static MainTabsActivity startLoggedIn(Store store) {
        Taps.login(store, "10001");
        return Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE"))
                .setup().get();
    }

    @Test
    public void aFinishedQqShareEarnsItsPoints() {
        final Store store = Backend.fresh();
        MainTabsActivity main = startLoggedIn(store);

        new ShareResultListener(main).onComplete(SHARE_MEDIA.QQ, StatusCode.ST_CODE_SUCCESSED, null);
        // Waits until integral rises above 320, which shows the report was received and credited.
        Backend.await(() -> store.userById("10001").get("integral").getAsInt() > 320);
        Request report = store.requests("ShareIntegral").get(0);
        assertEquals("10001 Share_QQ", report.param("user_id") + " " + report.param("share_type"));
    }

    @Test
    public void eachPlatformHasItsShareTypeAndOthersAreNotReported() {
        final Store store = Backend.fresh();
        MainTabsActivity main = startLoggedIn(store);

        for (SHARE_MEDIA platform : new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE}) {
            IntentLauncher.sendShareBroadcast(main, platform.toString());
        }
        // Four platforms are sent, but the wait is for three share_log rows. The collected types
        // are also exactly three, so one of the four makes no report.
        Backend.await(() -> store.table("share_log").size() == 3);
        Set<String> types = new TreeSet<>();
        // A TreeSet sorts the types, so the comparison doesn't depend on the order the requests
        // arrived.
        for (Request request : store.requests("ShareIntegral")) types.add(request.param("share_type"));
        assertEquals("[Share_Friend, Share_QQZ, Share_Weixin]", types.toString());
    }
}
