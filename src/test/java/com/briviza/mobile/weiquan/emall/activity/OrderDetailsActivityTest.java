/*
 * Drives the order-placing screen opened through Navigator.openOrderDetails for a goods and
 * product id. The helper open waits until the goods title has loaded, text reads a TextView, and
 * orders returns the store's orders table. The first test checks prices with points and quantity,
 * then the order that is made and its payment, which fails and leaves it unpaid. The second covers
 * a user with no address. The third lowers stock after loading and then pays by WeChat.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Place an order: GetOrderConf, quantity and points, AddOrder, then Pay (AddOrderTest) ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    private static OrderDetailsActivity open(String goodsId, String productId) {
        Activity host = Shop.host();
        Navigator.openOrderDetails(host, "", goodsId, productId);
        Intent intent = Shop.next(host);
        final OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // A non-empty title means the order settings have been applied before any assertion reads
        // the screen.
        Backend.await(() -> text(screen, R.id.emall_order_goods_title).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> orders(Store store) {
        return store.table("orders");
    }

    @Test
    public void orderIsPlacedWithQuantityAndPointsAndStaysUnpaid() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        final OrderDetailsActivity screen = open("801", "8012");
        assertEquals("单板民谣吉他 41寸", text(screen, R.id.emall_order_goods_title));
        assertEquals("日落色", text(screen, R.id.emall_order_goods_type));
        assertEquals("￥929.00", text(screen, R.id.emall_order_goods_price));
        assertEquals("李琴   13800000001", text(screen, R.id.order_receive_user_info));
        assertEquals("上海市 上海市 徐汇区 漕溪北路100号3楼", text(screen, R.id.order_receive_address_info));
        assertEquals("支付宝", text(screen, R.id.multi_subTitle));
        assertEquals(screen.getResources().getColor(R.color.gray),
                ((TextView) screen.findViewById(R.id.multi_subTitle)).getCurrentTextColor());
        // 320 points at 0.01 yuan: the whole yuan of them count
        assertEquals("可用300积分抵扣3.0元", text(screen, R.id.emall_score_explan));
        // the switch starts on, and so does the price
        assertEquals("￥926.0", text(screen, R.id.discover_true_price));

        // points off and on again, then a second piece
        screen.findViewById(R.id.emall_score_tb).performClick();
        // With points off, the price is the variant's ￥929; the total shows one decimal, unlike
        // the goods price.
        assertEquals("￥929.0", text(screen, R.id.discover_true_price));
        screen.findViewById(R.id.emall_score_tb).performClick();
        assertEquals("￥926.0", text(screen, R.id.discover_true_price));
        screen.findViewById(R.id.sizegroup_add_btn).performClick();
        assertEquals("2", text(screen, R.id.sizegroup_size_tv));
        // Two pieces: 2 × 929 = 1858, minus the 3.0 yuan of points = 1855.
        assertEquals("￥1855.0", text(screen, R.id.discover_true_price));

        ((EditText) screen.findViewById(R.id.emall_order_remark_edt)).setText("请周末送货");
        screen.findViewById(R.id.pay_btn).performClick();
        // The payment ends with a cancel, so the order stays unpaid.
        Backend.await(() -> "支付失败 : 用户取消".equals(ShadowToast.getTextOfLatestToast()));
        // The last row of the table is the order just added.
        JsonObject order = orders(store).get(orders(store).size() - 1);
        assertEquals("8012", order.get("product_id").getAsString());
        assertEquals("2", order.get("g_num").getAsString());
        assertEquals("300", order.get("integral").getAsString());
        // The stored total is already net of the points: 1858 − 3 = 1855.00, with 300 points
        // recorded in integral.
        assertEquals("1855.00", order.get("total_price").getAsString());
        assertEquals("请周末送货", order.get("u_mark").getAsString());
        assertEquals("1", order.get("pay_status").getAsString());
        // The payment request names the order_id of the order that was just made.
        assertEquals(order.get("order_id").getAsString(), store.requests("AddOrderTest").get(0).param("order_id"));
        assertFalse(screen.isFinishing());
        // 320 − 300 = 20 points remain although the payment failed, so the points are taken when
        // the order is made.
        assertEquals(20, store.userById("10001").get("integral").getAsInt());
    }

    @Test
    public void withoutAnAddressTheScreenAsksForOne() {
        Store store = Backend.fresh();
        Taps.login(store, "10002");
        // User 10002 has no address; product id "0" is passed for goods 803.
        OrderDetailsActivity screen = open("803", "0");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emall_order_add_address).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.order_receive_layout).getVisibility());
        screen.findViewById(R.id.pay_btn).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The address check comes before any request, so no AddOrder was sent.
        assertTrue(store.requests("AddOrder").isEmpty());
        screen.findViewById(R.id.emall_order_add_address).performClick();
        Intent next = Shop.next(screen);
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        // isForResult tells the address list to hand a choice back to this screen.
        assertTrue(next.getBooleanExtra("isForResult", false));
    }

    @Test
    public void overTheStockTheServerSaysWhatIsLeftAndWeChatEndsUnpaid() {
        Store store = Backend.fresh();
        Taps.login(store, "10003");
        final OrderDetailsActivity screen = open("801", "8012");
        screen.findViewById(R.id.sizegroup_add_btn).performClick();
        screen.findViewById(R.id.sizegroup_add_btn).performClick();
        assertEquals("3", text(screen, R.id.sizegroup_size_tv));
        // two of the three are sold meanwhile
        store.find("goods", "id", "801").getAsJsonArray("products").get(1).getAsJsonObject().addProperty("number", 1);
        screen.findViewById(R.id.pay_btn).performClick();
        Backend.await(() -> "库存不足，仅剩1件".equals(ShadowToast.getTextOfLatestToast()));
        // The quantity is cut to the 1 piece the server says is left.
        assertEquals("1", text(screen, R.id.sizegroup_size_tv));

        // WeChat pay for the one left: the order is made and stays unpaid
        ListView payTypes = (ListView) screen.findViewById(R.id.multi_listview);
        // The second row of the payment list picks WeChat, as the subtitle check confirms.
        payTypes.performItemClick(payTypes.getAdapter().getView(1, null, payTypes), 1, 1);
        assertEquals("微信支付", text(screen, R.id.multi_subTitle));
        screen.findViewById(R.id.pay_btn).performClick();
        Backend.await(() -> "微信支付失败 : 微信支付不可用".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = orders(store).get(orders(store).size() - 1);
        assertEquals("1", order.get("g_num").getAsString());
        // The order records p_type 1 for the WeChat row and still has pay_status 1 after the
        // failed payment.
        assertEquals("1", order.get("p_type").getAsString());
        assertEquals("1", order.get("pay_status").getAsString());
    }
}
