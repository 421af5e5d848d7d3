/*
 * Default pull-to-refresh header with an arrow, a progress view and a status text, which it
 * updates when RefreshLayout.setState calls one of its four RefreshHeader methods. The arrow is
 * moved by two fill-after animations. The released flag records that the up animation ran last, so
 * the down animation plays only after it. Only the one-argument constructor loads the animations,
 * inflates the layout and looks up the child views.
 */
package com.briviza.mobile.weiquan.emall.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

public class DefaultHeadView extends RelativeLayout implements RefreshHeader {
    private ImageView arrowImage;
    private View progressView;
    private Animation arrowUpAnim;
    private Animation arrowDownAnim;
    private TextView statusText;

    /**
     * True from showReleaseState until the next pull, refreshing or idle call, which tells
     * showPullState whether the arrow must be animated back.
     */
    private boolean released;

    public DefaultHeadView(Context context) {
        this(context, null);
        arrowUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_up);
        arrowDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.up_to_down);
        // Fill-after keeps the arrow in the pose the animation ends in, instead of letting it snap
        // back when the animation finishes.
        arrowUpAnim.setFillAfter(true);
        arrowDownAnim.setFillAfter(true);

        LayoutInflater.from(context).inflate(R.layout.emall_pull_to_refresh_header, this);

        // RefreshLayout measures this fixed 200 px height, and its onMeasure derives headerHeight
        // from it plus the margins.
        setLayoutParams(new RefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));

        progressView = findViewById(R.id.pull_to_refresh_progress);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        statusText = (TextView) findViewById(R.id.pull_to_refresh_text);
    }

    public DefaultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showPullState()
    {
        if(released) {
            arrowImage.startAnimation(arrowDownAnim);
            released = false;
        }
        statusText.setText(getResources().getString(R.string.pull_to_refresh));
    }

    @Override
    public void showReleaseState()
    {
        arrowImage.startAnimation(arrowUpAnim);
        released = true;
        statusText.setText(getResources().getString(R.string.release_to_refresh));
    }

    @Override
    public void showRefreshingState()
    {

        released = false;
        progressView.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(R.string.refreshing));
        // Clearing the animation drops the fill-after pose, so the arrow is back in its
        // untransformed pose when showIdleState makes it visible again.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showIdleState() {
        released = false;

        arrowImage.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        statusText.setText(getResources().getString(R.string.pull_to_refresh));
    }

}
