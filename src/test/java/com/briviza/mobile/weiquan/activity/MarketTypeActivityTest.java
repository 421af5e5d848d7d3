/*
 * Opens the market category screen the way the launcher does and waits for its grid to load. It
 * checks the four category names in order, then taps one. The tap must start MarketGridActivity
 * carrying that category's title and id.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The market's categories (the sale tab's menu button): a tapped one opens its grid. */
@RunWith(RobolectricTestRunner.class)
public class MarketTypeActivityTest {

    @Test
    public void categoriesAreListedAndOneOpensItsGrid() {
        // Resets the fake backend's store so the categories come from its seeded data.
        Backend.fresh();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketType(from);
        MarketTypeActivity types = Robolectric.buildActivity(MarketTypeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final GridView grid = (GridView) types.findViewById(R.id.weiquan_gridview);
        // The adapter fills asynchronously; an empty grid would make the row assertions
        // meaningless.
        Backend.await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("钢琴", "吉他", "提琴", "乐谱教材"), Screens.rows(grid));

        // Position 1 is the second category, 吉他. Its id 302 must travel with the title to the grid
        // screen.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(MarketGridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("吉他", next.getStringExtra("title"));
        assertEquals("302", next.getStringExtra("market_type_id"));
    }
}
