/*
 * Checks how an already running MainTabsActivity routes pushes delivered through onNewIntent. The
 * push helper builds a MAIN_RECEIVE intent carrying push_key and push_value extras. The
 * controller's newIntent hands it to the live activity, and each step then reads either the main
 * pager's current tab or the next activity the shadow recorded. snsCircles finds the sns tab's
 * HomeFragment among the attached fragments and waits for its circle pager to hold three pages.
 * The second test recreates the activity first, so circle routing must also work with rebuilt
 * fragments.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.fragment.HomeFragment;
import com.briviza.mobile.weiquan.fragment.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How the running main screen routes a push's push_key / push_value (MainActivity.handlePushExtras). */
@RunWith(RobolectricTestRunner.class)
public class MainPushRouteTest {

    private static Intent push(String key, String value) {
        return new Intent("com.briviza.mobile.education.MAIN_RECEIVE").putExtra("push_key", key).putExtra("push_value", value);
    }

    /** The sns tab's pager of circle types, once its three types have loaded. */
    private static ViewPager snsCircles(MainTabsActivity main) {
        // The last HomeFragment in the list wins. If none is attached, sns stays null and getView
        // throws, which fails the test.
        HomeFragment sns = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) sns = (HomeFragment) fragment;
        }
        final ViewPager circles = (ViewPager) sns.getView().findViewById(R.id.weiquan_viewpager);
        // The circle types come from a load, so the page count is polled. Page index 2 cannot be
        // current until the adapter holds three pages.
        Backend.await(() -> circles.getAdapter().getCount() == 3);
        return circles;
    }

    @Test
    public void eachPushKeyOpensItsPlace() {
        Backend.fresh();
        ActivityController<MainTabsActivity> controller = Robolectric.buildActivity(MainTabsActivity.class,
                new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();
        MainTabsActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.weiquan_pager);
        assertEquals(0, pager.getCurrentItem());

        // "task" only switches the main pager to tab index 2; no activity is started.
        controller.newIntent(push("task", ""));
        assertEquals(2, pager.getCurrentItem());

        // quan_id: the sns tab, on that circle type (quan_types 3 = 生活, the third page).
        controller.newIntent(push("quan_id", "3"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, snsCircles(main).getCurrentItem());

        // A category id starts QuanListActivity with the value passed on as quanId. Class name and
        // extra are joined into one string, so a single failure message shows both.
        controller.newIntent(push("quan_category_id", "102"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanListActivity.class.getName() + " 102", next.getComponent().getClassName() + " " + next.getStringExtra("quanId"));

        // Here the value, not the key, picks the screen: my_alert starts RemindActivity and
        // my_notice starts MessageActivity.
        controller.newIntent(push("push_type", "my_alert"));
        assertEquals(RemindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.newIntent(push("push_type", "my_notice"));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A tag that is no tab here falls back to its own page: "mall" is the index page of category 888.
        controller.newIntent(push("mall", ""));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(IndexFragment.class.getName(), next.getStringExtra("fname"));
        assertEquals(888, next.getBundleExtra("args").getInt("cid"));
    }

    @Test
    public void aCirclePushAfterTheScreenTurnedOpensThatCircleType() {
        Backend.fresh();
        ActivityController<MainTabsActivity> controller = Robolectric.buildActivity(MainTabsActivity.class,
                new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();
        // recreate destroys and rebuilds the activity, so the fragments snsCircles finds
        // afterwards are new instances, not the ones created by setup.
        controller.recreate();
        MainTabsActivity main = controller.get();

        controller.newIntent(push("quan_id", "3"));
        assertEquals(2, snsCircles(main).getCurrentItem());
    }
}
