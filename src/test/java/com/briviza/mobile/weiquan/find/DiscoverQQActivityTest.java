/*
 * One test of the QQ-coin top-up, opened through the open helper of DiscoverTariffeActivityTest
 * for the user with phone 13800000002. It checks the amounts and the points text, refuses a
 * four-digit QQ number before any AddOrder is sent, then pays with a valid number through the
 * shared pay helper. The order is checked both as the AddOrder request and as the stored row, and
 * the cancelled payment leaves it unpaid with the success view hidden.
 */
package com.briviza.mobile.weiquan.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The QQ-coin top-up: PayConf QQ's amounts, the QQ number check, AddOrder d_type 2 left unpaid by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverQQActivityTest {

    @Test
    public void aShortNumberIsRefusedAndAnOrderWithoutPointsGoesToAlipayUnpaid() throws Exception {
        Store store = Backend.fresh();
        DiscoverQQActivity screen = DiscoverTariffeActivityTest.open(store, "13800000002",
                DiscoverNavigator::openQq, DiscoverQQActivity.class);
        // The rows alternate each amount's price and its label.
        assertEquals(Arrays.asList("10.0元", "10Q币", "30.0元", "30Q币"),
                Screens.rows((ListView) screen.findViewById(R.id.discover_radiogroup)));
        // 45 points at 0.01 yuan each give 0.45 yuan.
        assertEquals("可用45积分抵扣0.45元", ((TextView) screen.findViewById(R.id.discover_score_explan)).getText().toString());

        ((EditText) screen.findViewById(R.id.qq_number_edt)).setText("1234");
        screen.findViewById(R.id.qq_pay_btn).performClick();
        assertEquals("请输入正确QQ号", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the store has seen no AddOrder.
        assertTrue(store.requests("AddOrder").isEmpty());

        ((EditText) screen.findViewById(R.id.qq_number_edt)).setText("10001234");
        // With ordersBefore 0, pay returns once the orders table has its first row.
        DiscoverTariffeActivityTest.pay(screen, R.id.qq_pay_btn, store, 0);
        Request order = store.requests("AddOrder").get(0);
        assertEquals("2", order.param("d_type"));
        // 10.0 is the first amount's price; no points were entered, so nothing is deducted.
        assertEquals("10.0", order.param("total_price"));
        assertEquals("10001234", store.table("discover_orders").get(0).get("account").getAsString());
        assertEquals("unpaid", store.table("discover_orders").get(0).get("status").getAsString());
        // The cancelled payment ends in this toast and the order stays unpaid.
        Backend.await(() -> "支付失败 : 用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.succes_view).getVisibility());
    }
}
