/*
 * Follows the app from its splash: AdvertActivity is built, the main looper advanced 3.5 seconds,
 * and the intent it started must carry the MAIN_RECEIVE action and resolve to MainTabsActivity.
 * That screen is built from the same intent, its tab group checked for six titles, and its index
 * list awaited until the module headers and a post title appear. The tab titles and rows are
 * printed and the decor view saved as a 480 by 800 PNG, which needs the native graphics mode.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher's splash runs out, the MAIN_RECEIVE intent leads to the main screen with its
 * six tabs, and the index tab lists the modules the stand-in serves. Prints what the screen shows and
 * saves it as a PNG (-Dscreenshot=PATH, default target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreenWithTheIndexModules() throws Exception {
        Backend.fresh();
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // Advancing the clock lets the splash's delayed start run; afterwards the splash must also
        // be finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = Shadows.shadowOf(advert).getNextStartedActivity();
        assertEquals("com.briviza.mobile.education.MAIN_RECEIVE", next.getAction());
        assertTrue(advert.isFinishing());

        // Resolving through the package manager checks that the manifest maps the action to
        // MainTabsActivity, which building the activity directly would not check.
        ResolveInfo target = advert.getPackageManager().resolveActivity(next, 0);
        assertEquals(MainTabsActivity.class.getName(), target.activityInfo.name);
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class, next).setup().get();

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.weiquan_maintab_view);
        List<String> titles = Screens.texts(tabs);
        assertEquals(Arrays.asList("首页", "话题", "任务", "发现", "市集", "我的"), titles);

        // Rows are read from the ListView that PullToRefreshListView wraps.
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.weiquan_listview)).getRefreshableView();
        Backend.await(() -> Screens.rows(list).contains("热门帖子"));
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("推荐圈子") && rows.contains("钢琴入门第一课：坐姿与手型"));

        System.out.println("tabs: " + titles);
        System.out.println("index rows: " + rows);
        String png = System.getProperty("screenshot", "target/main-screen.png");
        Screens.savePng(main.getWindow().getDecorView(), 480, 800, png);
        System.out.println("screenshot: " + png);
    }
}
