/*
 * Static helpers shared by the e-mall tests. They provide a bare started activity to launch
 * screens from, a jump model parsed from the JSON shape the index lists use, the next started
 * intent, and a fixed-width layout pass that makes lists bind their rows.
 */
package com.briviza.mobile.weiquan.emall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviza.mobile.weiquan.bean.XModel;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test helper for the e-mall screens: a screen to start others from, jumps. */
public final class Shop {
    private Shop() {
    }

    /** A started screen to call the app's navigation methods on. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The jump model of a list row or banner (jump_type, jump_value), as the index lists carry it. */
    public static XModel jump(String type, String value) {
        // Gson parses the assembled text into XModel, so its jump field is filled in exactly as it
        // would be from a server response.
        return new Gson().fromJson("{\"jump\":{\"jump_type\":\"" + type + "\",\"jump_value\":\"" + value + "\"}}",
                XModel.class);
    }

    /** The intent the activity started last. */
    public static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Measures and lays out the screen so lists bind their rows. */
    public static void layout(Activity activity) {
        layout(activity, 4000);
    }

    /** The same at the given screen height (a short one lets a list scroll). */
    public static void layout(Activity activity, int height) {
        // Width is fixed at 480 pixels and height is exact. Measuring and laying out the decor
        // view reaches every child view, which is what makes adapters create their rows. The
        // default height of 4000 binds whole lists, while a smaller height leaves rows off screen
        // so a list can scroll.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
    }
}
