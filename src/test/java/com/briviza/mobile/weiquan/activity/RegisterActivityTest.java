/*
 * Drives the new-user and password-reset flows of RegisterActivity under Robolectric against a
 * fresh in-memory Store from Backend. Each test builds a LoginActivity, clicks one of its links,
 * and builds the started activity from the recorded intent. It then walks the ViewFlipper: child 0
 * takes the phone, child 1 the SMS code and child 2 the account details. Requests answer
 * asynchronously, so every step waits with Backend.await on a visible change (flipper child,
 * toast, finishing) before typing the next value, and the assertions then read back what the Store
 * recorded.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.MineTab;
import com.briviza.mobile.weiquan.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering and resetting a password from the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Replaced in every setUp, so request logs, sent codes and users never carry over between
     * tests.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.fresh();
    }

    /**
     * Runs the whole start lifecycle so the login views exist and their click listeners are
     * attached before a test touches them.
     */
    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The shadow only records the intent a click starts and does not launch it, so the target is
     * built here from that intent and keeps whatever extras the link put in. link is the view id
     * of the login link to follow.
     */
    private static RegisterActivity open(LoginActivity login, int link) {
        login.findViewById(link).performClick();
        Intent intent = Shadows.shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static ViewFlipper flipper(RegisterActivity screen) {
        return (ViewFlipper) screen.findViewById(R.id.viewflipper);
    }

    /** Phone, then the code from the stand-in: the screen is left on its last step. */
    private void passCode(final RegisterActivity screen, String phone) {
        type(screen, R.id.register_getcode_EditText, phone);
        screen.findViewById(R.id.register_getcode_btn).performClick();
        // Child 1 appears only once the send request has answered, so lastCode then holds the code
        // generated for this phone.
        Backend.await(() -> flipper(screen).getDisplayedChild() == 1);
        type(screen, R.id.sendcode_EditText, store.lastCode(phone));
        screen.findViewById(R.id.sendcode_btn).performClick();
        Backend.await(() -> flipper(screen).getDisplayedChild() == 2);
    }

    /**
     * Tries a login in a new LoginActivity and reports success as the activity finishing; a failed
     * attempt is noticed by a new toast instead.
     */
    private boolean logsIn(String account, String password) {
        final LoginActivity login = login();
        ((EditText) login.findViewById(R.id.account_login)).setText(account);
        ((EditText) login.findViewById(R.id.password_login)).setText(password);
        // The count is taken before the click so only a toast raised by this attempt ends the
        // wait; an older toast would otherwise end it at once.
        final int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_next).performClick();
        Backend.await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }

    @Test
    public void newPhoneRegistersLogsInAndOpensTheMainScreen() {
        // The mine tab is opened before registering so its name label already exists and can be
        // watched for the update after login at the end.
        final TextView name = (TextView) MineTab.view(MineTab.open()).findViewById(R.id.userName);
        final RegisterActivity screen = open(login(), R.id.login_register_newuser);
        String phone = "13900000009";
        type(screen, R.id.register_getcode_EditText, phone);
        screen.findViewById(R.id.register_getcode_btn).performClick();
        Backend.await(() -> flipper(screen).getDisplayedChild() == 1);
        // The first SendPhoneMsg request must carry the type used for new users; the reset test
        // expects a different value on the same parameter.
        assertEquals("Regist", store.requests("SendPhoneMsg").get(0).param("type"));
        TextView resend = (TextView) screen.findViewById(R.id.sendcode_resend_textview);
        // Advancing the main looper 2 seconds runs the countdown: the label must then show a
        // number from 50 to 59 before the resend text, and the view stays disabled while it
        // counts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("5\\d秒后重发"));
        assertFalse(resend.isEnabled());

        // Types a code sure to differ from the one sent: 111111 when the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.sendcode_EditText, "000000".equals(store.lastCode(phone)) ? "111111" : "000000");
        screen.findViewById(R.id.sendcode_btn).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, flipper(screen).getDisplayedChild());

        type(screen, R.id.sendcode_EditText, store.lastCode(phone));
        screen.findViewById(R.id.sendcode_btn).performClick();
        Backend.await(() -> flipper(screen).getDisplayedChild() == 2);
        type(screen, R.id.registerCom_username, "新同学");
        type(screen, R.id.registerCom_password, "pw123456");
        type(screen, R.id.registerCom_confirm_password, "pw123456");
        screen.findViewById(R.id.register_complete).performClick();
        // Finishing marks completion; afterwards the Store holds the nickname, AppContext holds a
        // user named by the phone, and the next started intent carries the main-screen action.
        Backend.await(screen::isFinishing);

        assertEquals("新同学", store.user(phone).get("nick_name").getAsString());
        assertEquals(phone, AppContext.getInstance().getUser().getUser_name());
        assertEquals("com.briviza.mobile.education.MAIN_RECEIVE",
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
        // The mine tab refreshes asynchronously, so its label is awaited rather than read at once.
        Backend.await(() -> "新同学".equals(name.getText().toString()));
    }

    @Test
    public void forgetLinkResetsThePassword() {
        final RegisterActivity screen = open(login(), R.id.forgetPsw_textview);
        // passCode leaves the screen on the last step, where the reset flow asks only for the new
        // password twice.
        passCode(screen, "13800000002");
        assertEquals("FindPass", store.requests("SendPhoneMsg").get(0).param("type"));
        type(screen, R.id.registerCom_password, "newpass88");
        type(screen, R.id.registerCom_confirm_password, "newpass88");
        screen.findViewById(R.id.register_complete).performClick();
        Backend.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.weiquan_reset_userpass_success), ShadowToast.getTextOfLatestToast());

        // Two fresh logins prove the change: one with abc12345 must fail and one with the new
        // password must succeed.
        assertFalse(logsIn("13800000002", "abc12345"));
        assertTrue(logsIn("13800000002", "newpass88"));
    }

    @Test
    public void badPhoneIsRefusedBeforeSending() {
        RegisterActivity screen = open(login(), R.id.login_register_newuser);
        type(screen, R.id.register_getcode_EditText, "abc");
        screen.findViewById(R.id.register_getcode_btn).performClick();
        // Validation happens on the screen itself: the error toast is already shown without any
        // wait, and the Store records no SendPhoneMsg request.
        assertEquals(screen.getString(R.string.weiquan_register_phone_error), ShadowToast.getTextOfLatestToast());
        assertTrue(store.requests("SendPhoneMsg").isEmpty());
    }
}
