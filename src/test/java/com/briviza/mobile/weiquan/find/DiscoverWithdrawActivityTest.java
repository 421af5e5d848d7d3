/*
 * Tests for withdrawing points, opened through DiscoverNavigator.openWithdraw on a bare host and
 * ready once the explanation text has loaded. fill types an account and a number of points and
 * presses pay. One test shows that 15 points are refused before any Amount request and that 100
 * points complete the withdrawal and lower the balance; the other shows that a user without a
 * phone is sent to VerifyCodeActivity for a result, with no Amount request made.
 */
package com.briviza.mobile.weiquan.find;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw: a bound phone first, multiples of 10 only, then Amount spends the points and the success data shows. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverWithdrawActivityTest {

    /**
     * Logs in the user who has the given phone, then starts the screen from the intent the
     * navigator started on the host.
     */
    private static DiscoverWithdrawActivity open(Store store, String phone) {
        Taps.login(store, store.user(phone).get("user_id").getAsString());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverNavigator.openWithdraw(host);
        final DiscoverWithdrawActivity screen = Robolectric.buildActivity(DiscoverWithdrawActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView explan = (TextView) screen.findViewById(R.id.withdraw_explan);
        // The explanation fills only once its data has arrived, so a non-empty text means the
        // screen is ready.
        Backend.await(() -> explan.getText().length() > 0);
        return screen;
    }

    private static void fill(Activity screen, String account, String points) {
        ((EditText) screen.findViewById(R.id.withdraw_account_edt)).setText(account);
        ((EditText) screen.findViewById(R.id.discover_score_edt)).setText(points);
        screen.findViewById(R.id.withdraw_pay_btn).performClick();
    }

    @Test
    public void pointsInTensGoToAlipayAndTheBalanceGoesDown() {
        Store store = Backend.fresh();
        DiscoverWithdrawActivity screen = open(store, "13800000001");
        assertTrue(((TextView) screen.findViewById(R.id.withdraw_explan)).getText().toString().contains("● 提现积分须为10的倍数"));

        // 15 is not a multiple of 10, so the withdrawal is refused.
        fill(screen, "qin@example.com", "15");
        assertEquals("提现积分必须大于10个积分，或10的倍数", ShadowToast.getTextOfLatestToast());
        // The refusal happens before the Amount request.
        assertTrue(store.requests("Amount").isEmpty());

        fill(screen, "qin@example.com", "100");
        // 100 points at 0.01 yuan each are 1.0 yuan.
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.discover_true_price)).getText().toString());
        final View success = screen.findViewById(R.id.succes_view);
        Backend.await(() -> success.getVisibility() == View.VISIBLE);
        List<String> texts = Screens.texts(success);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("提现申请已提交", "qin@example.com", "100", "1.00元")));
        // The user started with 320 points; 320 − 100 = 220.
        assertEquals(220, store.user("13800000001").get("integral").getAsInt());
    }

    @Test
    public void withoutABoundPhoneItOpensPhoneBinding() {
        Store store = Backend.fresh();
        store.user("13800000002").addProperty("phone", "");
        DiscoverWithdrawActivity screen = open(store, "13800000002");

        // 20 points pass the multiple-of-10 rule, so the missing phone is what stops the
        // withdrawal here.
        fill(screen, "violin@example.com", "20");
        // The binding screen is started for a result, so the intent comes from the for-result
        // queue along with its request code.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VerifyCodeActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        // No Amount request goes out until a phone is bound.
        assertTrue(store.requests("Amount").isEmpty());
    }
}
