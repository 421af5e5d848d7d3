/*
 * Opens the my-orders screen from the intent Navigator.openNewOrder starts and checks its four
 * tabbed pages, each a NewOrderFragmentAll keyed by its orderType argument. The helper page finds
 * a tab's fragment, and button finds a dialog button by its text. The first test lists user
 * 10001's orders on the 全部 tab and cancels the unpaid one through the dialog. It then adds 101
 * orders to check a page of 100, the 更多 footer and a pull back to page 1. The second test checks
 * that a load without a login ends in the retry prompt.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.emall.fragment.NewOrderFragmentAll;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.listview.XListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders (no caller; started by its intent): GetUserOrderList by tab, CancelOrder. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderActivityTest {

    private static NewOrderActivity open() {
        Activity host = Shop.host();
        Navigator.openNewOrder(host);
        return Robolectric.buildActivity(NewOrderActivity.class, Shop.next(host)).setup().get();
    }

    /** The page of the tab with that order type. */
    private static NewOrderFragmentAll page(NewOrderActivity screen, String orderType) {
        // Only fragments the manager already holds are searched, so a tab whose page has not been
        // created yet ends in the AssertionError below.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewOrderFragmentAll && orderType.equals(fragment.getArguments().getString("orderType"))) {
                return (NewOrderFragmentAll) fragment;
            }
        }
        throw new AssertionError("no page " + orderType);
    }

    /** The dialog's button with that text. */
    private static Button button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case. The first
        // match is taken and cast to Button, which fails if no button matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    @Test
    public void ordersAreListedAndAnUnpaidOneIsCancelled() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        NewOrderActivity screen = open();
        ViewPager pager = screen.viewPager;
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        final NewOrderFragmentAll all = page(screen, "0");
        final ListView list = (ListView) all.getView().findViewById(R.id.credits_list);
        Backend.await(() -> all.adapter.getCount() == 3);
        // Exactly one request with o_type 0 shows that the 全部 page loaded once.
        assertEquals(1, store.requests("GetUserOrderList").stream().filter(r -> "0".equals(r.param("o_type"))).count());
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("桶型民谣吉他 40寸 原木色") && rows.contains("待付款") && rows.contains("已完成"));

        // the unpaid order (newest first) is cancelled after the confirmation
        all.adapter.getView(0, null, list).findViewById(R.id.order_item_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, "是，删除").performClick();
        Backend.await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel sets the order's status to 0 in the store; the await after it waits for the
        // list to show 已取消.
        assertEquals("0", store.find("orders", "order_id", "1103").get("status").getAsString());
        Backend.await(() -> Screens.rows(list).contains("已取消"));

        // 104 orders: each once, page 2 by 更多, and a pull reloads page 1
        for (int i = 1; i <= 101; i++) {
            JsonObject order = store.find("orders", "order_id", "1101").deepCopy();
            order.addProperty("order_id", String.valueOf(2000 + i));
            store.table("orders").add(order);
        }
        Taps.pull(list);
        // The pull reloads page 1, which is capped at 100 of the 104 orders.
        Backend.await(() -> all.adapter.getCount() == 100);
        ((XListView) list).footerView.performClick();
        // The footer loads page 2 with the last 4: 100 + 4 = 104.
        Backend.await(() -> all.adapter.getCount() == 104);
        Taps.pull(list);
        // A pull replaces the list with page 1 instead of adding to it, so the count falls back to
        // 100.
        Backend.await(() -> all.adapter.getCount() == 100);
        assertEquals("1", store.requests("GetUserOrderList").get(store.requests("GetUserOrderList").size() - 1).param("page"));
    }

    @Test
    public void withoutLoginTheListShowsAnError() {
        Store store = Backend.fresh();
        NewOrderActivity screen = open();
        final View prompt = page(screen, "0").getView().findViewById(R.id.promptview);
        Backend.await(() -> !store.requests("GetUserOrderList").isEmpty() && prompt.getVisibility() == View.VISIBLE
                && Screens.texts(prompt).contains("重试"));
        assertEquals("", store.requests("GetUserOrderList").get(0).param("user_id"));
    }
}
