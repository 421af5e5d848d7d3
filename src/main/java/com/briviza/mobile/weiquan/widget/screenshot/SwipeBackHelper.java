/*
 * Drives the swipe-back setup across an activity's lifecycle. onActivityCreate makes the
 * SwipeBackLayout; onPostCreate swaps in the cached screenshot as the window background and
 * attaches the layout; findViewById searches inside the layout. The second name set only calls the
 * first. The create step must run before the post-create or find calls, because they use the
 * layout it makes.
 */
package com.briviza.mobile.weiquan.widget.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.weiquan.app.AppContext;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Puts an activity's content into a SwipeBackLayout. When the starting screen left a screenshot
 * (intent extra activity_screenshot_id), the screenshot becomes the window background and the
 * old window background moves onto the content, so a swipe uncovers the previous screen.
 * Two name sets are in use: onActivityCreate/onPostCreate/onActivityDestroy/findViewById and
 * init/attach/detach/findView.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs before the activity's super.onCreate.
     */
    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void init() {
        onActivityCreate();
    }

    /**
     * Runs once the content view is set.
     */
    public void onPostCreate() {
        // The cache returns null for an id it does not hold, and then the background swap is
        // skipped.
        long id = activity.getIntent().getLongExtra("activity_screenshot_id", 0L);
        Bitmap screenshot = AppContext.getInstance().getScreenshotCache().get(id);
        if (screenshot != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The old background is kept before it is replaced so that it can move onto the
            // content.
            Drawable background = decor.getBackground();
            activity.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), screenshot));
            // The decor's first child gets the old background, which keeps the content opaque over
            // the screenshot until it is swiped aside.
            decor.getChildAt(0).setBackgroundDrawable(background);
        }
        // Attached only after the background swap.
        swipeBackLayout.attachToActivity(activity);
    }

    public void attach() {
        onPostCreate();
    }

    /**
     * Nothing to release: the window holds the screenshot and goes with the activity.
     */
    public void onActivityDestroy() {
    }

    public void detach() {
        onActivityDestroy();
    }

    public View findViewById(int id) {
        return swipeBackLayout.findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
