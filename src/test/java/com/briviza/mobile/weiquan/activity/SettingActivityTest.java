/*
 * Opens SettingActivity the way a user does, from the last row of the mine tab's menu, and checks
 * three of its rows: update shows the already-latest toast, feedback starts FeedBackActivity, and
 * rate starts a view intent for the app's market details page.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.MineTab;
import com.briviza.mobile.weiquan.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The settings screen, opened from the mine tab's last row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks a row, drains the main looper so posted work runs, and returns the next intent the
     * screen started, or null if none.
     */
    private static Intent click(SettingActivity screen, int id) {
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachRowDoesItsJob() {
        Backend.fresh();
        MainTabsActivity main = MineTab.open();
        ListView menu = (ListView) MineTab.view(main).findViewById(R.id.weiquan_listview);
        // The position comes from the adapter count, so added menu rows above it do not break the
        // test; the row's first text must be the settings label.
        int last = menu.getAdapter().getCount() - 1;
        View row = menu.getAdapter().getView(last, null, menu);
        assertEquals("设置", Screens.texts(row).get(0));
        // The built row is passed so the listener runs as for a tap; the intent it starts builds
        // the settings screen.
        menu.performItemClick(row, last, last);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

        click(screen, R.id.setting_update);
        assertEquals(screen.getString(R.string.str_already_update_version), ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackActivity.class.getName(), click(screen, R.id.setting_feedback).getComponent().getClassName());
        Intent rate = click(screen, R.id.setting_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The URI is built from the running package name, so the check does not depend on a fixed
        // id.
        assertEquals("market://details?id=" + screen.getPackageName(), rate.getDataString());
    }
}
