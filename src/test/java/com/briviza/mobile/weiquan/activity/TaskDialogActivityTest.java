/*
 * Follows the avatar-upload task end to end: user 10002 logs in, and the task row with key
 * user_face is read from the Store and opened through IntentLauncher, which starts
 * UserDetailActivity. A photo is fed to that screen; once the upload's reply arrives, the app
 * starts TaskDialogActivity. The test builds that screen from the intent, checks the title,
 * description and points it shows, then checks the user's integral in the Store.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The "upload an avatar" task: its jump opens the picker, and the upload's reply carries task_finished. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogActivityTest {

    @Test
    public void finishedTaskOpensTheDialogWithItsTitleTextAndPoints() throws Exception {
        Store store = Backend.fresh();
        Taps.login(store, "10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson turns the Store's JSON row into the TaskBean the launcher takes.
        IntentLauncher.openTask(host, new Gson().fromJson(store.find("tasks", "key", "user_face"), TaskBean.class));
        Intent detail = Shadows.shadowOf(host).getNextStartedActivity();
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class, detail).setup().get();
        UserDetailActivityTest.takePhoto(screen, new byte[]{1, 2, 3});

        final Intent[] started = new Intent[1];
        // The intent is looked for on the application's shadow, not the screen's; peek leaves it
        // queued while polling, and the wait ends only once the queued intent names
        // TaskDialogActivity.
        Backend.await(() -> {
            started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started[0] != null && TaskDialogActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        TaskDialogActivity dialog = Robolectric.buildActivity(TaskDialogActivity.class, started[0]).setup().get();
        List<String> shown = Arrays.asList(text(dialog, R.id.dialog_title), text(dialog, R.id.dialog_content),
                text(dialog, R.id.dialog_score));
        assertEquals(Arrays.asList("上传头像", "设置一个好看的头像", "+20积分"), shown);
        // The user's integral in the Store must read 65 once the upload's points are counted.
        assertEquals(65, store.userById("10002").get("integral").getAsInt());
    }

    /**
     * Reads a TextView's current text as a String for comparison.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
