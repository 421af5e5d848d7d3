/*
 * Opens CommentActivity the way a market screen does: IntentLauncher.openComment runs from a bare
 * Activity with user 10002 logged in, and the captured intent builds the screen. One test sends a
 * comment and checks the toast, RESULT_OK, the SetComment parameters and the stored row. The other
 * sends only spaces and checks that the hint toast shows, no request goes out and the screen stays
 * open.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.widget.EditText;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting on a market item (CommentActivity, opened by IntentLauncher.openComment as the market screens open it). */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private CommentActivity open(Store store) {
        // Logs in first, because the stored comment's user_id comes from the app's current user,
        // 10002.
        Taps.login(store, "10002");
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openComment(market, "101", "3001", "10003");
        // The intent is captured from the shadow instead of started, together with its request
        // code.
        ShadowActivity.IntentForResult started = shadowOf(market).getNextStartedActivityForResult();
        assertEquals(1500, started.requestCode);
        // The activity is built from the captured intent, so it gets exactly the extras
        // openComment put there.
        return Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
    }

    @Test
    public void aCommentIsSentAndStored() {
        Store store = Backend.fresh();
        CommentActivity comment = open(store);
        ((EditText) comment.findViewById(R.id.changSignature_editText)).setText("还在吗？可以便宜点吗");
        comment.findViewById(R.id.changSignature_btn).performClick();
        // The screen finishes only after the server has answered.
        Backend.await(comment::isFinishing);

        assertTrue(ShadowToast.showedToast("评论成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        Request sent = store.requests("SetComment").get(0);
        // pid "0" marks a top-level comment; replies carry the answered comment's id, as
        // DetailActivityTest shows.
        assertEquals("0", sent.param("pid"));
        assertEquals("10003", sent.param("msg_user_id"));
        JsonObject stored = store.find("say_comments", "text", "还在吗？可以便宜点吗");
        assertEquals("market", stored.get("kind").getAsString());
        // Two of openComment's arguments come back in the store: "3001" as say_id, and "10003" as
        // the request's msg_user_id.
        assertEquals("3001", stored.get("say_id").getAsString());
        assertEquals("10002", stored.get("user_id").getAsString());
    }

    @Test
    public void anEmptyCommentOnlyGetsTheHint() {
        Store store = Backend.fresh();
        CommentActivity comment = open(store);
        ((EditText) comment.findViewById(R.id.changSignature_editText)).setText("   ");
        comment.findViewById(R.id.changSignature_btn).performClick();
        Backend.await(() -> ShadowToast.showedToast("请输入评论内容"));
        assertTrue(store.requests("SetComment").isEmpty());
        assertFalse(comment.isFinishing());
    }
}
