/*
 * Tests for the phone top-up, plus the open and pay helpers that the QQ and VIP tests reuse. open
 * logs in the user who has the given phone, starts the screen through a DiscoverNavigator method
 * on a bare host and waits for the amounts list; pay clicks a pay button and waits until the store
 * holds a new order, then drains the main looper. Points are worth 0.01 yuan each, so the price
 * shown and sent is the selected amount minus points / 100. One test pays with points below the
 * price and the payment is left unpaid; the other shows that points above the price are refused
 * and points equal to it complete the order.
 */
package com.briviza.mobile.weiquan.find;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone top-up: PayConf's amounts, the number check, points at PayConf's rate, AddOrder and its payment. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTariffeActivityTest {

    /** The screen as its DiscoverNavigator method opens it, for the seeded user with that phone, once PayConf has arrived. */
    static <T extends Activity> T open(Store store, String phone, Consumer<Activity> navigator, Class<T> screen) {
        // The user is looked up by phone, and its user_id is what login needs.
        Taps.login(store, store.user(phone).get("user_id").getAsString());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts the screen's intent on the host; buildActivity then runs it.
        navigator.accept(host);
        final T activity = Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView amounts = (ListView) activity.findViewById(R.id.discover_radiogroup);
        // A non-empty amounts list means PayConf has arrived and the screen is ready for input.
        Backend.await(() -> amounts.getAdapter().getCount() > 0);
        return activity;
    }

    /** Clicks pay and waits for the AddOrder reply and the Alipay stand-in's answer. */
    static void pay(Activity activity, int button, Store store, int ordersBefore) throws InterruptedException {
        activity.findViewById(button).performClick();
        // A new row in discover_orders shows the AddOrder request was handled.
        Backend.await(() -> store.table("discover_orders").size() > ordersBefore);
        // The sleep lets work on other threads post its results; idle() then runs everything
        // queued on the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBadNumberIsRefusedAndPointsLowerThePriceThatAlipayLeavesUnpaid() throws Exception {
        Store store = Backend.fresh();
        DiscoverTariffeActivity screen = open(store, "13800000001", DiscoverNavigator::openTariff, DiscoverTariffeActivity.class);
        // The phone field starts with the logged-in user's number.
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.tariffe_phone_edt)).getText().toString());
        List<String> amounts = Screens.rows((ListView) screen.findViewById(R.id.discover_radiogroup));
        // Four amounts, each as a price row and a label row.
        assertEquals(Arrays.asList("10.0元", "10元", "30.0元", "30元", "50.0元", "50元", "100.0元", "100元"), amounts);
        // 320 points at 0.01 yuan each
        assertEquals("可用320积分抵扣3.2元", ((TextView) screen.findViewById(R.id.discover_score_explan)).getText().toString());

        ((EditText) screen.findViewById(R.id.tariffe_phone_edt)).setText("1380000");
        // A seven-digit number fails the check, so no order is sent.
        screen.findViewById(R.id.tariffe_pay_btn).performClick();
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(store.requests("AddOrder").isEmpty());

        ((EditText) screen.findViewById(R.id.tariffe_phone_edt)).setText("13900000009");
        ((EditText) screen.findViewById(R.id.discover_score_edt)).setText("300");
        // 300 points × 0.01 = 3.0 yuan taken from the first amount, 10.0, leaves 7.0.
        assertEquals("10.0 - 3.0 = 7.0", ((TextView) screen.findViewById(R.id.discover_tariffe_true_price)).getText().toString());
        pay(screen, R.id.tariffe_pay_btn, store, 0);

        Request order = store.requests("AddOrder").get(0);
        // The request carries both the points used and the reduced price.
        assertEquals("300", order.param("use_integral"));
        assertEquals("7.0", order.param("total_price"));
        JsonObject stored = store.table("discover_orders").get(0);
        // The stored account is the number typed, not the user's own phone.
        assertEquals("13900000009", stored.get("account").getAsString());
        assertEquals("unpaid", stored.get("status").getAsString());
        Backend.await(() -> "支付失败 : 用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.succes_view).getVisibility());
        // The order stayed unpaid, so the user's 320 points are not spent.
        assertEquals(320, store.user("13800000001").get("integral").getAsInt());
    }

    @Test
    public void pointsThatCoverThePriceCompleteTheOrder() throws Exception {
        Store store = Backend.fresh();
        // User 13800000003 has enough points to cover the price.
        DiscoverTariffeActivity screen = open(store, "13800000003", DiscoverNavigator::openTariff, DiscoverTariffeActivity.class);
        // 1200 points are worth more than the 10 yuan asked
        ((EditText) screen.findViewById(R.id.discover_score_edt)).setText("1200");
        // 1200 points are 12.0 yuan, more than 10.0, so the order is refused before AddOrder.
        screen.findViewById(R.id.tariffe_pay_btn).performClick();
        assertEquals("积分抵扣金额超出该商品价格，请输入合适的抵扣金额", ShadowToast.getTextOfLatestToast());
        assertTrue(store.requests("AddOrder").isEmpty());

        ((EditText) screen.findViewById(R.id.discover_score_edt)).setText("1000");
        // 1000 points are exactly 10.0 yuan, so nothing is left to pay and the order completes
        // without the payment step.
        pay(screen, R.id.tariffe_pay_btn, store, 0);

        final View success = screen.findViewById(R.id.succes_view);
        Backend.await(() -> success.getVisibility() == View.VISIBLE);
        List<String> texts = Screens.texts(success);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("话费充值成功", "充值号码", "13800000003", "使用积分", "1000")));
        // 280 left after spending 1000 means the user had 1280.
        assertEquals(280, store.user("13800000003").get("integral").getAsInt());
        assertEquals("paid", store.table("discover_orders").get(0).get("status").getAsString());
    }
}
