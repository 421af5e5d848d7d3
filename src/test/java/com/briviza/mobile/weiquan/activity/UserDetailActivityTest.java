/*
 * Drives the profile screen against the test server and checks both the screen and the server
 * store after each change. Each test opens the screen the way the mine tab's header does, after
 * logging a seeded user in. Server replies arrive on other threads, so every change is followed by
 * Backend.await, which idles the main looper until the condition holds or a minute passes. The
 * avatar steps feed bytes through the picker dialog, for both the camera and the album, and
 * compare them with what the UpDateFace request carried. The second test checks that local
 * validation shows a toast and sends nothing.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.MineTab;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile screen, opened from the mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    /**
     * Reset before each test; open and the assertions share it to read user rows and recorded
     * requests back.
     */
    private Store store;

    @Before
    public void setUp() {
        // Starts the server on the port in system property server.port (18089 if unset) unless it
        // is already running, and resets its store, so rows and requests from earlier tests cannot
        // leak in.
        store = Backend.fresh();
    }

    /**
     * The login must come before the mine tab opens, so that the header click leads to this user's
     * profile.
     */
    static UserDetailActivity open(Store store, String userId) {
        Taps.login(store, userId);
        MainTabsActivity main = MineTab.open();
        MineTab.view(main).findViewById(R.id.item_mine_detail).performClick();
        // The started intent is only recorded by the shadow, so it is taken from there and the
        // activity is built and taken through setup by hand.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events; the cast fails at once if the id is not an
     * EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Takes a photo with the picker the avatar opens: the "camera" writes the bytes where it was asked to. */
    static void takePhoto(Activity screen, byte[] photo) throws IOException {
        // Precondition: the avatar click has just shown the picker, since getLatestDialog returns
        // the most recent dialog; item 0 is the camera entry, as the action assertion below
        // confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs, so the test writes the bytes to the path the screen asked for; the
        // screen then reads back exactly these bytes.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(photo);
        }
        // Null result data, as from a camera that wrote to EXTRA_OUTPUT: the screen has to find
        // the picture through the Uri it supplied.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void changesReachTheServerAndShowThenLogOut() throws IOException {
        final UserDetailActivity screen = open(store, "10001");
        assertEquals("琴心", text(screen, R.id.person_nickname));

        screen.findViewById(R.id.person_nickname_arrow).performClick();
        type(screen, R.id.changName_editText, "琴心二号");
        screen.findViewById(R.id.changName_btn).performClick();
        // The label changes only after the reply is posted to the main looper, so an assertion
        // straight after the click would see the old name.
        Backend.await(() -> "琴心二号".equals(text(screen, R.id.person_nickname)));
        // The store check shows the name was saved on the server, not only shown.
        assertEquals("琴心二号", store.userById("10001").get("nick_name").getAsString());

        screen.findViewById(R.id.person_signature_arrow).performClick();
        type(screen, R.id.changSignature_editText, "周末练琴两小时");
        screen.findViewById(R.id.changSignature_btn).performClick();
        Backend.await(() -> "周末练琴两小时".equals(text(screen, R.id.person_sign)));
        assertEquals("周末练琴两小时", store.userById("10001").get("signature").getAsString());

        screen.findViewById(R.id.person_reset_password).performClick();
        type(screen, R.id.changPassword_old_editText, "123456");
        type(screen, R.id.changPassword_new_editText, "Cello+2025&b c");
        type(screen, R.id.changPassword_confirm_editText, "Cello+2025&b c");
        screen.findViewById(R.id.changPassword_btn).performClick();
        Backend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new password holds '+', '&' and a space, which need escaping in form and URL
        // encoding; equality in the store shows they arrived unchanged.
        assertEquals("Cello+2025&b c", store.userById("10001").get("user_pass").getAsString());
        // the passwords travel in the POST body, not in the URL
        assertEquals("POST", store.requests("UpDatePassWord").get(0).method);
        // Checked on the URL builder itself, independent of what the server recorded.
        assertFalse(ApiUrls.buildUpdatePasswordUrl("10001", "123456", "Cello+2025&b c").contains("Cello"));

        screen.findViewById(R.id.person_avatar).performClick();
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        takePhoto(screen, photo);
        // Waits for both the recorded upload and its success toast, so the user checks below see
        // the state after the reply.
        Backend.await(() -> !store.requests("UpDateFace").isEmpty() && "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload's part named "face" must hold the taken bytes exactly, with nothing rescaled
        // or re-encoded on the way.
        assertArrayEquals(photo, store.requests("UpDateFace").get(0).files.get("face"));
        String face = store.userById("10001").get("user_face").getAsString();
        // The in-memory user in AppContext must carry the face value the server stored.
        assertEquals(face, AppContext.getInstance().getUser().getUser_face());

        screen.findViewById(R.id.person_avatar).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the same picker is the album route.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent album = Shadows.shadowOf(screen).getNextStartedActivity();
        File picked = new File(screen.getFilesDir(), "album.png");
        byte[] albumPhoto = {(byte) 0x89, 'P', 'N', 'G', 4, 5};
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(albumPhoto);
        }
        Shadows.shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // Requests stay recorded in order for the whole test, so the album upload is the second,
        // at index 1.
        Backend.await(() -> store.requests("UpDateFace").size() == 2);
        assertArrayEquals(albumPhoto, store.requests("UpDateFace").get(1).files.get("face"));

        final List<Object> events = new ArrayList<>();
        // Registered just before logout, so events holds only what the logout notifies: exactly
        // one "logout".
        AppContext.getInstance().addObserver((o, arg) -> events.add(arg));
        screen.findViewById(R.id.person_logout).performClick();
        // Checked with no await: the logout clears the user at once on the click.
        assertNull(AppContext.getInstance().getUser());
        assertEquals(Arrays.asList("logout"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyNameAndUnequalPasswordsAreRefusedBeforeSending() {
        UserDetailActivity screen = open(store, "10002");
        screen.findViewById(R.id.person_nickname_arrow).performClick();
        type(screen, R.id.changName_editText, "");
        screen.findViewById(R.id.changName_btn).performClick();
        // The refusal toast is the nickname hint string itself.
        assertEquals(screen.getString(R.string.user_detail_nickname_hint), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.person_reset_password).performClick();
        type(screen, R.id.changPassword_old_editText, "abc12345");
        type(screen, R.id.changPassword_new_editText, "one11111");
        type(screen, R.id.changPassword_confirm_editText, "two22222");
        screen.findViewById(R.id.changPassword_btn).performClick();
        assertEquals(screen.getString(R.string.user_detail_password_not_equal), ShadowToast.getTextOfLatestToast());
        // Checked after both attempts, so a send from either would show up here.
        assertTrue(store.requests("UpDateNickName").isEmpty() && store.requests("UpDatePassWord").isEmpty());
    }
}
