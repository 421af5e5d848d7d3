/*
 * One test of the VIP purchase, reusing the open and pay helpers of DiscoverTariffeActivityTest
 * for the user with phone 13800000003. It checks the three periods with their prices and the
 * description, then pays the first period, 10.0 yuan, with 1000 points, which covers it in full.
 * The success view, the AddOrder d_type and the user's is_vip flag and points balance are checked
 * afterwards.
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

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VIP: PayConf VIP's periods and description; points that cover a period complete the order (AddOrder d_type 3). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVipActivityTest {

    @Test
    public void pointsThatCoverAPeriodMakeTheUserVip() throws Exception {
        Store store = Backend.fresh();
        DiscoverVipActivity screen = DiscoverTariffeActivityTest.open(store, "13800000003",
                DiscoverNavigator::openVip, DiscoverVipActivity.class);
        // Each period is a price row followed by its label.
        assertEquals(Arrays.asList("10.0元", "一个月", "28.0元", "三个月", "98.0元", "一年"),
                Screens.rows((ListView) screen.findViewById(R.id.discover_radiogroup)));
        assertEquals("会员可免费查看付费内容，发帖优先审核", ((TextView) screen.findViewById(R.id.discover_title_explan)).getText().toString());
        // The VIP time layout is hidden before the purchase.
        assertEquals(View.GONE, screen.findViewById(R.id.discover_vip_time_layout).getVisibility());

        ((EditText) screen.findViewById(R.id.discover_score_edt)).setText("1000");
        // 1000 points × 0.01 = 10.0, the one-month price, so nothing is paid in money.
        DiscoverTariffeActivityTest.pay(screen, R.id.vip_pay_btn, store, 0);

        assertEquals("3", store.requests("AddOrder").get(0).param("d_type"));
        final View success = screen.findViewById(R.id.succes_view);
        Backend.await(() -> success.getVisibility() == View.VISIBLE);
        List<String> texts = Screens.texts(success);
        // The amount paid reads 0.00元 because the points covered the whole price.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("VIP充值成功", "充值项", "一个月", "实付金额", "0.00元")));
        assertEquals(1, store.user("13800000003").get("is_vip").getAsInt());
        // 1280 − 1000 leaves 280, as in the tariff test for the same user.
        assertEquals(280, store.user("13800000003").get("integral").getAsInt());
    }
}
