/*
 * Drives the feedback screen the way a user reaches it. A logged-in user opens settings from a
 * bare host activity and taps the feedback row, and the recorded intent is replayed into a real
 * FeedBackActivity. An empty submit must only raise the hint toast and send no SetOpinion request.
 * A text submit must close the screen, show the success toast and leave the request's user_id and
 * the stored opinion row behind.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.widget.EditText;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void textIsSentAndTheScreenCloses() {
        Store store = Backend.fresh();
        Taps.login(store, "10003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openSettings(host);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_feedback).performClick();
        final FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.changSignature_editText);

        screen.findViewById(R.id.changSignature_btn).performClick();
        assertEquals(screen.getString(R.string.weiquan_feedback_hint), ShadowToast.getTextOfLatestToast());
        // The empty submit is checked against the store's request log, so a screen that showed the
        // hint but still called the server would fail here.
        assertTrue(store.requests("SetOpinion").isEmpty());

        input.setText("希望增加夜间模式");
        screen.findViewById(R.id.changSignature_btn).performClick();
        // The reply is handled after the click returns, so the test waits for the screen to
        // finish. Reading the toast before that could still find the hint toast from the first
        // submit.
        Backend.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.weiquan_feedback_success), ShadowToast.getTextOfLatestToast());
        assertEquals("10003", store.requests("SetOpinion").get(0).param("user_id"));
        assertEquals("希望增加夜间模式", store.table("opinions").get(0).get("text").getAsString());
    }
}
