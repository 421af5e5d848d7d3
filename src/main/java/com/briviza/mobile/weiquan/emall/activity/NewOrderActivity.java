/*
 * Shows the order pages in a ViewPager with a sliding tab strip above it. It opens on the page
 * given by the intent's item extra, which defaults to 0. onCreate sets the layout and clears the
 * permanent-menu-key flag. It then binds OrderPagerAdapter to the pager and the strip to the
 * pager, and last styles the strip with density-scaled sizes and the theme colour.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.adapter.OrderPagerAdapter;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.widget.pageindicator.PagerSlidingTabStrip;

import java.lang.reflect.Field;

public class NewOrderActivity extends EmallSwipeBackActivity {

    public ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics dMetrics;

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false, so this
     * configuration reports no hardware menu key. Any exception, such as the field being absent,
     * is printed and otherwise ignored.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyFlag = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyFlag.setAccessible(true);
            menuKeyFlag.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts sizes from dp or sp to pixels with the display metrics and casts them to int, which
     * drops fractions. 4dp at density 2.0 gives 8px, and 1dp at 1.5 gives 1px.
     */
    private void configureTabs() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dMetrics));
        tabStrip.setIndicatorColorResource(R.color.app_theme);
        tabStrip.setSelectedTextColorResource(R.color.app_theme);
        tabStrip.setTabBackground(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_credits_layout);
        disablePermanentMenuKey();
        dMetrics = getResources().getDisplayMetrics();
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.pagertab);
        OrderPagerAdapter adapter;
        int item = getIntent().getIntExtra("item", 0);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new OrderPagerAdapter(this.getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        // Jumps to the requested page without animation, after the strip has been bound to the
        // pager.
        viewPager.setCurrentItem(item,false);
        configureTabs();
    }
}
