/*
 * Builds a guide overlay on demand. Setters choose the trigger, colours and tip. show adds a
 * full-window FrameLayout to the activity's decor view, holding a stroked outline placed at the
 * anchor's window position and a full-width tip above or below it. The overlay is clickable, so it
 * swallows taps meant for the screen beneath; only the Click trigger adds a handler that removes
 * it. dismiss detaches the current overlay, so show can be called again for the next anchor.
 */
package com.briviza.mobile.weiquan.widget.guide;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Dimmed overlay over the whole window that outlines one anchor view and shows a tip above or
 * below it. With TriggerType.Click a tap anywhere dismisses it.
 */
public class Guide {
    private final Activity activity;
    /**
     * Null until set; in that case no tap dismisses the overlay, and only dismiss removes it.
     */
    private TriggerType triggerType;
    private BackgroundOptions backgroundOptions = new BackgroundOptions();
    private HighlightOptions highlightOptions = new HighlightOptions();
    private TipStyle tipStyle = new TipStyle();
    private FrameLayout overlay;

    public Guide(Activity activity) {
        this.activity = activity;
    }

    public Guide setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public Guide setBackgroundOptions(BackgroundOptions backgroundOptions) {
        this.backgroundOptions = backgroundOptions;
        return this;
    }

    public Guide setHighlightOptions(HighlightOptions highlightOptions) {
        this.highlightOptions = highlightOptions;
        return this;
    }

    public Guide setTipStyle(TipStyle tipStyle) {
        this.tipStyle = tipStyle;
        return this;
    }

    /**
     * The anchor must already be laid out: its window position and size place the outline.
     */
    public void show(View anchor) {
        // Removes any overlay still showing, so two overlays are never stacked.
        dismiss();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        // Window coordinates match those of the full-window overlay, so they serve directly as
        // margins.
        anchor.getLocationInWindow(location);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(backgroundOptions.color);

        View highlight = new View(activity);
        GradientDrawable outline = new GradientDrawable();
        // A 2 dp stroke in pixels: density 3 gives 6 px.
        outline.setStroke(Math.round(2 * activity.getResources().getDisplayMetrics().density),
                highlightOptions.color);
        highlight.setBackgroundDrawable(outline);
        // Same size as the anchor and offset by its window position, so the outline sits on top of
        // it.
        FrameLayout.LayoutParams highlightParams = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        highlightParams.leftMargin = location[0];
        highlightParams.topMargin = location[1];
        overlay.addView(highlight, highlightParams);

        TextView tip = new TextView(activity);
        tip.setText(tipStyle.text);
        tip.setTextColor(tipStyle.textColor);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(tipStyle.padding, tipStyle.padding, tipStyle.padding, tipStyle.padding);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // TOP pins the tip to the overlay's bottom with a margin equal to the space below the
        // anchor's top, so the tip's bottom edge meets the anchor's top. For example, decor height
        // 1920 and anchor top 600 give a margin of 1320. Any other gravity places the tip just
        // under the anchor.
        if (tipStyle.gravity == Gravity.TOP) {
            tipParams.gravity = Gravity.BOTTOM;
            tipParams.bottomMargin = decor.getHeight() - location[1];
        } else {
            tipParams.topMargin = location[1] + anchor.getHeight();
        }
        overlay.addView(tip, tipParams);

        // Clickable even without a handler, so touches never reach the screen underneath.
        overlay.setClickable(true);
        if (triggerType == TriggerType.Click) {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Added last to the decor view, so it draws over the window content.
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Before show or after a dismiss, this only clears the field.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
