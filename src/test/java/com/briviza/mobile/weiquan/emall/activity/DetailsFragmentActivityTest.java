/*
 * Opens the goods details screen through a goods_detail jump and checks what it loads and how its
 * bottom bar behaves, with the server store reset in each test. Rows reach the RecyclerView after
 * an asynchronous reply, so each test awaits the adapter's item count before looking. The tests
 * cover the rows and their view types, liking against the goods_likes table, the variant dialog
 * leading to the order screen, the login and stock guards, a content image with zero width,
 * rebinding an image row, and share when loading ended without details. liked reads the result
 * from the store; showsPicture reads it from the rendered bitmap.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods details (jump goods_detail): GetGMsg rows, variant dialog, like, share, buy. */
@RunWith(RobolectricTestRunner.class)
public class DetailsFragmentActivityTest {

    /**
     * Opens the screen as a jump from another activity would: handleJump turns the jump into an
     * intent, Shop.next takes that intent from the host, and the activity is built through setup.
     */
    private static DetailsFragmentActivity open(String goodsId) {
        Activity host = Shop.host();
        IntentLauncher.handleJump(host, Shop.jump("goods_detail", goodsId));
        Intent intent = Shop.next(host);
        return Robolectric.buildActivity(DetailsFragmentActivity.class, intent).setup().get();
    }

    /**
     * Scans the whole goods_likes table for a row pairing user 10001 with goods 801; ids are
     * compared as strings, and an empty table gives false.
     */
    private static boolean liked(Store store) {
        for (JsonObject like : store.table("goods_likes")) {
            if ("10001".equals(like.get("user_id").getAsString()) && "801".equals(like.get("g_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailsShowTheGoodsAndBuyOpensTheOrderForTheChosenVariant() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        DetailsFragmentActivity screen = open("801");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.details_recycler);
        // Goods 801 gives five rows, whose view types are listed below.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        // Laid out before reading texts, since a RecyclerView binds its rows only during layout.
        Shop.layout(screen);
        // banner, main info, the two content images, recommended goods
        List<Integer> types = Arrays.asList(0, 1, 2, 2, 3);
        for (int i = 0; i < types.size(); i++) {
            assertEquals((int) types.get(i), list.getAdapter().getItemViewType(i));
        }
        // The banner pager holds two pages.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.details_view_pager)).getAdapter().getCount());
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("云杉面单 桃花心木背侧", "￥899.00", "已出售128件",
                "桶型民谣吉他 40寸", "尤克里里 23寸", "民谣吉他琴弦 一套6根", "夹式调音器")));

        // like, then unlike
        screen.findViewById(R.id.details_bottombar_like_layout).performClick();
        // The selected flag flips only after the server answers, and liked(store) then confirms
        // the row was written; the second click must remove it.
        Backend.await(() -> screen.findViewById(R.id.details_bottombar_like_img).isSelected());
        assertTrue(liked(store));
        screen.findViewById(R.id.details_bottombar_like_layout).performClick();
        Backend.await(() -> !screen.findViewById(R.id.details_bottombar_like_img).isSelected());
        assertFalse(liked(store));

        // share goes to the share stand-in and leaves the screen as it is
        screen.findViewById(R.id.details_bottombar_share_LinearLayout).performClick();
        // The condition is true at once, so the loop body is skipped and await only idles the main
        // looper once, letting anything the share click posted run before the null check.
        Backend.await(() -> true);
        assertNull(Shop.next(screen));

        // buy: the variant dialog opens, a variant is picked, its buy opens the order
        screen.findViewById(R.id.details_bottombar_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup chips = (ViewGroup) dialog.findViewById(R.id.sub_dla_flowlayout);
        // Variant chips in order; picking index 1 moves the dialog price to that variant's 929.00
        // from the goods' 899.00.
        assertEquals(Arrays.asList("原木色", "日落色"), Screens.texts(chips));
        chips.getChildAt(1).performClick();
        assertEquals("￥929.00", ((TextView) dialog.findViewById(R.id.sub_dla_price)).getText().toString());
        // Laid out again so the screen's selected-variant label reflects the choice made in the
        // dialog.
        Shop.layout(screen);
        assertEquals("已选择：日落色", ((TextView) screen.findViewById(R.id.details_subgoods)).getText().toString());
        dialog.findViewById(R.id.sub_dla_buy_btn).performClick();
        Intent order = Shop.next(screen);
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("801", order.getStringExtra("g_id"));
        // productId is the chosen variant's id, 8012, not the goods id.
        assertEquals("8012", order.getStringExtra("productId"));
    }

    @Test
    public void withoutLoginOrStockNothingIsOrdered() {
        Store store = Backend.fresh();
        // logged out: like and buy ask for the login
        DetailsFragmentActivity screen = open("802");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.details_recycler);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.details_bottombar_like_layout).performClick();
        // Shop.next is taken after each click, so the second assertion sees only the buy click's
        // intent.
        assertEquals(LoginActivity.class.getName(), Shop.next(screen).getComponent().getClassName());
        screen.findViewById(R.id.details_bottombar_buy).performClick();
        assertEquals(LoginActivity.class.getName(), Shop.next(screen).getComponent().getClassName());

        // sold out: buy only says so
        Taps.login(store, "10001");
        // Stock is set to zero before the screen opens, so the details it loads already carry it.
        store.find("goods", "id", "803").addProperty("goods_number", 0);
        DetailsFragmentActivity soldOut = open("803");
        Backend.await(() -> ((RecyclerView) soldOut.findViewById(R.id.details_recycler)).getAdapter().getItemCount() == 4);
        soldOut.findViewById(R.id.details_bottombar_buy).performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        // The refusal stops at the toast: no order screen is started.
        assertNull(Shop.next(soldOut));
    }

    @Test
    public void aContentImageWithoutWidthStillShowsTheDetails() {
        Store store = Backend.fresh();
        // Zero width on the first content image is the case under test; its row must still bind
        // and the details text below must show.
        store.find("goods", "id", "803").getAsJsonArray("content").get(0).getAsJsonObject().addProperty("img_width", 0);
        DetailsFragmentActivity screen = open("803");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.details_recycler);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        Shop.layout(screen);
        assertTrue(Screens.texts(list).contains("桃花心木 音色温暖"));
    }

    /** Whether the image shows the stand-in's one-colour picture of that path (decoded as RGB_565). */
    private static boolean showsPicture(ImageView image, String path) {
        // Reads the pixel at (5, 5) and compares its blue, green and red bytes (shifts 0, 8 and
        // 16) with the same bytes of path.hashCode(). The tolerance of 8 absorbs RGB_565 rounding:
        // a red byte of 0x87 (135) kept in 5 bits becomes 16 and expands back to 132, off by 3.
        int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (path.hashCode() >> shift & 0xFF)) > 8) return false;
        }
        return true;
    }

    /**
     * Native graphics makes the downloaded bytes really decode, so getPixel returns their colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aContentRowBoundAgainShowsOnlyItsNewPicture() {
        Store store = Backend.fresh();
        // two pictures of their own (none of an earlier screen's downloads), the first tall enough
        // to keep the second off the screen
        String firstPath = "/img/first_" + System.nanoTime() + ".png";
        JsonArray content = store.find("goods", "id", "803").getAsJsonArray("content");
        JsonObject first = content.get(0).getAsJsonObject();
        first.addProperty("img_height", 9000);
        first.addProperty("img_url", "http://server.example" + firstPath);
        // deepCopy keeps the second entry independent, so changing its URL leaves the first
        // untouched.
        JsonObject second = first.deepCopy();
        second.addProperty("img_url", "http://server.example/img/second_" + System.nanoTime() + ".png");
        content.add(second);
        DetailsFragmentActivity screen = open("803");
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.details_recycler);
        // Five rows: the four of goods 803 plus the added content entry.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder of view type 2, created outside the list and bound by hand, so the same holder
        // can be rebound to positions 2 and 3 without the list recycling it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 2);
        final ImageView image = (ImageView) row.itemView.findViewById(R.id.details_img);
        adapter.bindViewHolder(row, 2);
        // Becoming visible marks that the first picture's load has finished.
        Backend.await(() -> image.getVisibility() == View.VISIBLE);

        // bound to the second picture, then to the first again (kept on disk) before that download ends
        adapter.bindViewHolder(row, 3);
        adapter.bindViewHolder(row, 2);
        long settled = System.currentTimeMillis() + 2000;
        // A fixed two-second wait that keeps idling the main looper, so a late result of the
        // second download would land before the pixel check.
        Backend.await(() -> System.currentTimeMillis() > settled);
        assertTrue(showsPicture(image, firstPath));
    }

    @Test
    public void shareBeforeTheDetailsAreLoadedDoesNothing() {
        Backend.fresh();
        DetailsFragmentActivity screen = open("899");
        // The prompt view gone marks that loading of goods 899 has ended; share is then tapped
        // with no details.
        Backend.await(() -> screen.findViewById(R.id.promptview).getVisibility() == View.GONE);
        screen.findViewById(R.id.details_bottombar_share_LinearLayout).performClick();
        assertNull(Shop.next(screen));
    }
}
