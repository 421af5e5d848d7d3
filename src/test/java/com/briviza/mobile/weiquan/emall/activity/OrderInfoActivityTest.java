/*
 * Opens the order-info screen for an order id and pay status through Navigator and checks what
 * GetOrderMsg fills in. The helper open waits until the order id text is set, and text reads a
 * TextView. One test shows unpaid order 1103 with its pay section and sends its payment, which
 * fails and leaves it unpaid. The other shows sent order 1102, which has no pay section.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.emall.util.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order info: GetOrderMsg shows the order and its state; paying an unpaid order ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    private static OrderInfoActivity open(String orderId, String payStatus) {
        Activity host = Shop.host();
        Navigator.openOrderInfo(host, orderId, payStatus);
        final OrderInfoActivity screen = Robolectric.buildActivity(OrderInfoActivity.class, Shop.next(host)).setup().get();
        // Waiting for the order id text means the order reply has been applied before anything is
        // read.
        Backend.await(() -> text(screen, R.id.orderinfo_order_id).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderIsShownAndItsPaymentEndsUnpaid() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        OrderInfoActivity screen = open("1103", "1");
        assertEquals("桶型民谣吉他 40寸 原木色", text(screen, R.id.orderinfo_name));
        assertEquals("待付款", text(screen, R.id.orderinfo_order_type));
        assertEquals("￥499.00", text(screen, R.id.orderinfo_pay));
        assertEquals("（支付宝）", text(screen, R.id.orderinfo_pay_type));
        assertEquals("北京市 北京市 海淀区 中关村大街1号", text(screen, R.id.orderinfo_address));
        // For an unpaid order the submit step's image is selected, while for a sent order the send
        // step's is, as the second test checks.
        assertTrue(screen.findViewById(R.id.orderinfo_submit_img).isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.orderinfo_pay_layout).getVisibility());

        screen.findViewById(R.id.orderinfo_pay_btn).performClick();
        Backend.await(() -> "支付失败 : 用户取消".equals(ShadowToast.getTextOfLatestToast()));
        // Paying here reuses the existing order 1103 in the AddOrderTest request rather than
        // making a new order.
        assertEquals("1103", store.requests("AddOrderTest").get(0).param("order_id"));
        // pay_status is still 1 after the failed payment, and the screen stays open.
        assertEquals("1", store.find("orders", "order_id", "1103").get("pay_status").getAsString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sentOrderHasNoPayButton() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        OrderInfoActivity screen = open("1102", "2");
        assertEquals("已发货", text(screen, R.id.orderinfo_order_type));
        // A sent order also shows the amount its points took off, here 10.00.
        assertEquals("（抵10.00元）", text(screen, R.id.orderinfo_integral_price));
        assertTrue(screen.findViewById(R.id.orderinfo_send_img).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.orderinfo_pay_layout).getVisibility());
    }
}
