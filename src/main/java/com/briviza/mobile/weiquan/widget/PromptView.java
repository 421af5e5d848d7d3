/*
 * Builds a spinner, a message and a button in a vertical, centred column; each public show method
 * picks which of them appear and what the message says, all through show(loading, text, retry).
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading spinner, message and retry button in one centred column. It starts hidden; each show
 * method makes it visible with only the children it needs.
 */
public class PromptView extends LinearLayout {

	private View loadingView;
	private TextView tipsText;
	private Button retryButton;

	public PromptView(Context context) {
		super(context);
		initView(context);
	}

	public PromptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
		setOrientation(LinearLayout.VERTICAL);

		loadingView = new ProgressBar(context);
		tipsText = new TextView(context);
		tipsText.setGravity(Gravity.CENTER);
		retryButton = new Button(context);
		retryButton.setText("重试");

		addView(loadingView);
		addView(tipsText);
		addView(retryButton);
	}

	/**
	 * A null text hides the message.
	 */
	private void show(boolean loading, String text, boolean retry) {
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
		tipsText.setVisibility(text != null ? View.VISIBLE : View.GONE);
		// The text is set even when hidden; a null leaves the TextView empty, and GONE children
		// take no space, so the column recentres on what is left.
		tipsText.setText(text);
		retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
		// Made visible last, after the children are set, so the view appears already in its new
		// state.
		setVisibility(View.VISIBLE);
	}

	public void showLoading() {
		show(true, null, false);
	}

	public void hideLoading() {
		// Hides the whole prompt, not just the spinner, so any message or retry button goes as
		// well.
		hide();
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void showRetry() {
		// showRetry, showError and showUnavailable differ only in their message; all three show
		// the retry button, whose clicks go to the listener from setRetryListener.
		show(false, "数据加载失败！", true);
	}

	public void showError() {
		show(false, "网络异常，请稍后重试", true);
	}

	public void showUnavailable() {
		show(false, "网络不可用，请检查网络设置", true);
	}

	public void showEmpty() {
		show(false, "暂无数据", false);
	}

	public void showMessage(String message) {
		show(false, message, false);
	}

	public void setRetryListener(final OnClickListener onClickListener) {
		retryButton.setOnClickListener(onClickListener);
	}
}
