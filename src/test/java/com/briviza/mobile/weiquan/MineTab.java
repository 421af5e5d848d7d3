/*
 * Opens the main tabbed screen from the intent IntentLauncher.buildMainIntent builds, turns its
 * pager to page 5, and finds the MineFragment among the activity's fragments. view only finds the
 * fragment after open has let the pager create it.
 */
package com.briviza.mobile.weiquan;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.fragment.MineFragment;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helper: the main screen on its "mine" tab. */
public final class MineTab {
    private MineTab() {
    }

    /** The main screen as the MAIN_RECEIVE intent opens it, turned to the mine tab (the last one). */
    public static MainTabsActivity open() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((ViewPager) main.findViewById(R.id.weiquan_pager)).setCurrentItem(5, false);
        // Draining the looper lets the pager create and attach the fragment for the new page
        // before view looks it up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The mine tab's views. */
    public static View view(MainTabsActivity main) {
        // Only fragments already added to the support fragment manager are searched, so the first
        // MineFragment found wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no mine tab");
    }
}
