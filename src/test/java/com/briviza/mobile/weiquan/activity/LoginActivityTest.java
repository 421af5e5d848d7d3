/*
 * Tests logging in from the mine tab, with a fresh Store for each test. MainTabsActivity is opened
 * on the mine tab, the user detail row is tapped, and the recorded intent is replayed into
 * LoginActivity. The type helper fills both fields and taps next, so every call is a complete
 * submit. One test stops empty input with the hint toast before any Login request. It then logs in
 * a registered account and follows the result to the app-wide user, the observer event and the
 * mine tab's name, signature and label. The other test keeps the user null and the screen open on
 * a wrong password.
 */
package com.briviza.mobile.weiquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in from the mine tab's login entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Replaced before each test, so request logs and tables from one test never reach the next.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.fresh();
    }

    private LoginActivity openLogin(MainTabsActivity main) {
        MineTab.view(main).findViewById(R.id.item_mine_detail).performClick();
        return Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_login)).setText(account);
        ((EditText) login.findViewById(R.id.password_login)).setText(password);
        login.findViewById(R.id.login_next).performClick();
    }

    @Test
    public void registeredAccountLogsInAndTheMineTabShowsTheUser() {
        MainTabsActivity main = MineTab.open();
        View mine = MineTab.view(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.userLabel).getVisibility());
        final List<Object> events = new ArrayList<>();
        // Registered before the login, so the "login" notification that AppContext sends its
        // observers is captured in events.
        AppContext.getInstance().addObserver((o, arg) -> events.add(arg));

        final LoginActivity login = openLogin(main);
        type(login, "", "");
        assertEquals(login.getString(R.string.str_login_account_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(store.requests("Login").isEmpty());

        // The account is tapped through the same helper, so the earlier empty submit and this one
        // go through the same button.
        type(login, "13800000001", "123456");
        Backend.await(login::isFinishing);
        assertEquals("10001", AppContext.getInstance().getUser().getUser_id());
        assertTrue(events.contains("login"));
        final TextView name = (TextView) mine.findViewById(R.id.userName);
        // The tab refreshes only after the login reply is handled, so the name is polled rather
        // than read once. The signature and label checks that follow rely on that same refresh
        // having happened.
        Backend.await(() -> "琴心".equals(name.getText().toString()));
        assertEquals("每天练琴一小时", ((TextView) mine.findViewById(R.id.userSignure)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.userLabel).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        final LoginActivity login = openLogin(MineTab.open());
        type(login, "13800000001", "nope");
        // The server's message arrives after the click returns, so the toast is awaited. The user
        // must still be null and the login screen still open.
        Backend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppContext.getInstance().getUser());
        assertFalse(login.isFinishing());
    }
}
