/*
 * Builds and shows two click-triggered overlay guides in sequence, driven by two static flags
 * shared by all callers. The task guide runs only while its flag is set and, once shown, arms the
 * post guide; the post guide then clears both flags. Each creator returns null when its guide is
 * not armed, and dismissGuide accepts that null.
 */
package com.briviza.mobile.weiquan.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.widget.guide.BackgroundOptions;
import com.briviza.mobile.weiquan.widget.guide.Guide;
import com.briviza.mobile.weiquan.widget.guide.HighlightOptions;
import com.briviza.mobile.weiquan.widget.guide.ShapeType;
import com.briviza.mobile.weiquan.widget.guide.TipStyle;
import com.briviza.mobile.weiquan.widget.guide.TriggerType;

public class GuideHelper {

    /**
     * Static, so the state lasts for the whole process and is shared by every activity; both flags
     * start false.
     */
    private static boolean taskGuideEnabled = false;
    private static boolean postGuideEnabled = false;

    public static Guide createTaskGuide(Activity activity, View anchor) {
        Guide guide = null;

        if (!taskGuideEnabled) {
            return guide;
        }

        postGuideEnabled = true;

        guide = new Guide(activity);
        guide.setTriggerType(TriggerType.Click);

        // Rectangle background with an ARGB colour whose b0 alpha leaves the screen partly dimmed
        // behind the highlight.
        BackgroundOptions backgroundOptions = new BackgroundOptions()
                .setShapeType(ShapeType.Rectangle)
                .setColor(Color.parseColor("#b0000000"));
        guide.setBackgroundOptions(backgroundOptions);

        HighlightOptions highlightOptions = new HighlightOptions();
        highlightOptions.setColor(activity.getResources().getColor(R.color.app_theme));
        guide.setHighlightOptions(highlightOptions);

        // Non-cancelable tip placed with Gravity.TOP, where the post guide uses Gravity.BOTTOM;
        // apart from that, the two guides differ in tip text and background shape.
        TipStyle tipStyle = new TipStyle()
                .setCancelable(false)
                .setGravity(Gravity.TOP)
                .setPadding(0)
                .setTextColor(activity.getResources().getColor(R.color.app_theme))
                .setText(activity.getString(R.string.str_showcase_task_item_content));
        guide.setTipStyle(tipStyle);

        guide.show(anchor);
        return guide;
    }

    public static void dismissGuide(Guide guide) {
        if (guide != null) {
            guide.dismiss();
        }
    }

    public static boolean isTaskGuideEnabled() {
        return taskGuideEnabled;
    }

    public static Guide createPostGuide(Activity activity, View anchor) {
        Guide guide = null;

        if (!postGuideEnabled) {
            return guide;
        }

        // Clears both flags before showing, so a second call returns null and the task guide stays
        // off until its flag is set again.
        taskGuideEnabled = false;
        postGuideEnabled = false;

        guide = new Guide(activity);
        guide.setTriggerType(TriggerType.Click);

        // No shape type is set here, so the post guide keeps the shape BackgroundOptions uses by
        // default.
        BackgroundOptions backgroundOptions = new BackgroundOptions()
                .setColor(Color.parseColor("#b0000000"));
        guide.setBackgroundOptions(backgroundOptions);

        HighlightOptions highlightOptions = new HighlightOptions()
                .setColor(activity.getResources().getColor(R.color.app_theme));
        guide.setHighlightOptions(highlightOptions);

        TipStyle tipStyle = new TipStyle()
                .setCancelable(false)
                .setGravity(Gravity.BOTTOM)
                .setPadding(0)
                .setTextColor(activity.getResources().getColor(R.color.app_theme))
                .setText(activity.getString(R.string.str_showcase_post_content));
        guide.setTipStyle(tipStyle);
        guide.show(anchor);
        return guide;
    }
}
