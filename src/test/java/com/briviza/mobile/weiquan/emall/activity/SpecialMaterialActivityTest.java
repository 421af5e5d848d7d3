/*
 * Opens the special topic screen through a goods_subject jump and checks its header and its goods
 * grid, which loads a further page on scroll. The first test grows topic 901 to twelve goods,
 * makes one page request fail while offline, and checks that loadingMore clears so a later scroll
 * asks again. The second opens topic 999 and expects the error toast with the prompt view showing
 * for a retry.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Special topic (jump goods_subject): GetSubjectMsg header and a goods grid that loads its next page on scroll. */
@RunWith(RobolectricTestRunner.class)
public class SpecialMaterialActivityTest {

    @Test
    public void topicShowsItsHeaderAndPagesItsGoods() throws IOException {
        Store store = Backend.fresh();
        // twelve goods in the topic: a page of ten, then two
        JsonObject subject = store.find("subjects", "id", "901");
        // Eight copies of goods 804, with ids 861 to 868, go into both the goods table and the
        // topic's goods list; with the topic's own four goods that makes twelve.
        for (int i = 1; i <= 8; i++) {
            JsonObject goods = store.find("goods", "id", "804").deepCopy();
            goods.addProperty("id", "86" + i);
            goods.addProperty("title", "琴弦 第" + i + "款");
            store.table("goods").add(goods);
            subject.getAsJsonArray("goods").add("86" + i);
        }
        Activity host = Shop.host();
        IntentLauncher.handleJump(host, Shop.jump("goods_subject", "901"));
        Intent intent = Shop.next(host);
        SpecialMaterialActivity screen = Robolectric.buildActivity(SpecialMaterialActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) screen.findViewById(R.id.spical_recycler);
        // Ten is the first page.
        Backend.await(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("吉他入门季", ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("从第一把吉他开始，琴和配件一站配齐。",
                ((TextView) screen.findViewById(R.id.emall_text_header)).getText().toString());

        Shop.layout(screen, 800);
        List<String> texts = Screens.texts(grid);
        assertTrue(texts.toString(), texts.contains("单板民谣吉他 41寸") && texts.contains("￥899.00"));
        // the next page does not arrive (no connection): the next scroll asks for that page again
        Backend.offline(() -> {
            grid.scrollBy(0, 10000);
            // Checked right after the scroll: a page request started and is still running.
            assertTrue(screen.loadingMore);
            // With the port closed the request fails, and loadingMore must fall back to false, or
            // no later scroll could ask again.
            Backend.await(() -> !screen.loadingMore);
        });
        // Scrolling up first gives the next scroll room to move, so the grid reaches its end again
        // and asks for the page.
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 10000);
        Backend.await(() -> grid.getAdapter().getItemCount() == 12);
        // The offline request never reached the server, so the second recorded GetSubjectMsg, at
        // index 1, is the retry for page 2.
        assertEquals("2", store.requests("GetSubjectMsg").get(1).param("page"));
    }

    @Test
    public void aTopicThatFailsToLoadOffersRetry() {
        Backend.fresh();
        Activity host = Shop.host();
        IntentLauncher.handleJump(host, Shop.jump("goods_subject", "999"));
        SpecialMaterialActivity screen = Robolectric.buildActivity(SpecialMaterialActivity.class, Shop.next(host)).setup().get();
        // The toast carries the error for the missing topic; the prompt view shown with it is the
        // retry.
        Backend.await(() -> "专题不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.promptview).getVisibility());
    }
}
