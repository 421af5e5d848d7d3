package com.briviza.mobile.weiquan.util;

import android.content.Intent;
import android.os.Looper;

import com.briviza.mobile.weiquan.activity.TaskDialogActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /** Parses on a background thread, as the queue's tasks do. */
    private Result parseOffMainThread(final String json, final String type) throws Exception {
        final Result[] out = new Result[1];
        Thread thread = new Thread(() -> out[0] = ResponseParser.parseResult(json, type));
        thread.start();
        thread.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void pointsAndFinishedTaskActOnTheUi() throws Exception {
        Result result = parseOffMainThread("{\"code\":\"0\",\"msg\":\"ok\",\"is_end\":\"1\","
                + "\"integral_point\":{\"text\":\"积分+5\"},"
                + "\"task_finished\":{\"title\":\"每日签到\",\"desc\":\"完成签到\",\"integral\":\"5\"},\"data\":null}", "");
        assertTrue(result.isSuccess());
        assertTrue(result.isFinished());
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast());
        Intent dialog = Shadows.shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(TaskDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("每日签到", dialog.getStringExtra("dialog_title"));
        assertEquals("完成签到", dialog.getStringExtra("dialog_content"));
        assertEquals("5", dialog.getStringExtra("dialog_score"));
    }

    @Test
    public void emptyBodyIsAnUnsuccessfulBlankResult() {
        Result result = ResponseParser.parseResult("", "result_login");
        assertFalse(result.isSuccess());
        assertNull(result.getData());
    }

    @Test
    public void bodyThatIsNotJsonFails() {
        Result result = ResponseParser.parseResult("<html>502</html>", "result_login");
        assertFalse(result.isSuccess());
        assertNull(result.getData());
    }

    @Test
    public void failureKeepsTheServersMessage() {
        Result result = ResponseParser.parseResult("{\"code\":\"1\",\"msg\":\"验证码错误\"}", "");
        assertFalse(result.isSuccess());
        assertEquals("验证码错误", result.getMessage());
    }
}
