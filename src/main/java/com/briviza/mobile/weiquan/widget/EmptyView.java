/*
 * Builds its three children in code and either hides itself or shows itself with exactly one
 * child: every public method ends in show or hide. The adapter from setAdapter is only read by the
 * conditional methods, never observed for changes.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briviza.mobile.education.R;

/**
 * Loading / empty / error switcher laid over a list. The empty and error views carry the ids
 * viewEmpty and viewError, so one click listener can tell them apart. The *IfEmpty and onLoad*
 * variants only cover the list while the adapter has no rows; with rows they hide this view.
 */
public class EmptyView extends FrameLayout {
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private Adapter adapter;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // The spinner stays centred at its own size while both text views fill the frame, so a tap
        // anywhere on a shown empty or error view reaches its click listener.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = createTextView(context, R.id.viewEmpty, "暂无数据");
        errorView = createTextView(context, R.id.viewError, "加载失败，点击重试");
    }

    private TextView createTextView(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows this view with only the given child.
     */
    private void show(View child) {
        setVisibility(VISIBLE);
        // Setting all three on every call means that moving from loading to error never leaves two
        // children showing.
        loadingView.setVisibility(child == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(child == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(child == errorView ? VISIBLE : GONE);
    }

    /**
     * No adapter counts as empty.
     */
    private void showIfEmpty(View child) {
        // isEmpty is read only at call time, so rows added later do not hide this view until
        // another method runs.
        if (adapter == null || adapter.isEmpty()) {
            show(child);
        } else {
            // With rows already on screen, a refresh or a failed reload leaves them uncovered
            // instead of laying a spinner or error over them.
            hide();
        }
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnEmptyClickListener(OnClickListener l) {
        emptyView.setOnClickListener(l);
    }

    public void setOnErrorClickListener(OnClickListener l) {
        errorView.setOnClickListener(l);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoadingIfEmpty() {
        showIfEmpty(loadingView);
    }

    public void showErrorIfEmpty() {
        showIfEmpty(errorView);
    }

    public void showRefreshing() {
        // showRefreshing, startLoading and onLoadStart all behave like showLoadingIfEmpty;
        // showLoadError and onLoadError behave like showErrorIfEmpty.
        showIfEmpty(loadingView);
    }

    public void startLoading() {
        showIfEmpty(loadingView);
    }

    public void showLoadError() {
        showIfEmpty(errorView);
    }

    public void onLoadStart() {
        showIfEmpty(loadingView);
    }

    public void onLoadEmpty() {
        showIfEmpty(emptyView);
    }

    public void onLoadError() {
        showIfEmpty(errorView);
    }
}
