/*
 * Base activity that wraps every content layout in a white vertical LinearLayout with a title bar
 * on top. setContentView builds the root, inflates the bar, wires its title, back and close views,
 * then inflates the page layout below it; subclasses can drop the bar through shouldUseToolbar or
 * supply another through inflateToolbar.
 */
package com.briviza.mobile.weiquan.base;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

/**
 * Activity基类: 内容布局上方加一个标题栏(返回、标题、关闭按钮), 除非shouldUseToolbar返回false.
 */
public class BaseFragmentActivity extends AppCompatActivity {
	/** 页面名, 也是本页面网络请求的tag */
	public String pageName = getClass().getSimpleName();
	/**
	 * Field initializers run in order, so this copies the subclass's simple name already held in
	 * pageName.
	 */
	protected String requestTag = pageName;

	private TextView titleView;
	private View closeButton;

	/** 是否在内容上方加标题栏 */
	public boolean shouldUseToolbar() {
		return true;
	}

	/** 创建标题栏布局 */
	protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.weiquan_titlebar_layout, container, true);
	}

	@Override
	public void setContentView(int layoutResID) {
		if (!shouldUseToolbar()) {
			super.setContentView(layoutResID);
			return;
		}
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The root is set first, so an overriding inflateToolbar can already find its views.
		super.setContentView(rootLayout);
		LayoutInflater inflater = getLayoutInflater();
		inflateToolbar(inflater, rootLayout);
		initToolbar(rootLayout);
		// Inflated last into the vertical root, so the page sits below the title bar.
		inflater.inflate(layoutResID, rootLayout, true);
	}

	/** 初始化标题栏; 布局里没有的按钮不处理 */
	private void initToolbar(View rootLayout) {
		// Views missing from the bar layout stay null, and every later use checks for that.
		titleView = (TextView) rootLayout.findViewById(android.R.id.title);
		if (titleView != null) {
			titleView.setText(getTitle());
		}
		View backButton = rootLayout.findViewById(R.id.weiquan_titlebar_leftbtn);
		if (backButton != null) {
			backButton.setOnClickListener(new BackClickListener(this));
		}
		closeButton = rootLayout.findViewById(R.id.weiquan_titlebar_closebtn);
		if (closeButton != null) {
			closeButton.setOnClickListener(new ExitClickListener(this));
		}
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		// Keeps the bar's text in step with later setTitle calls.
		super.onTitleChanged(title, color);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/** 显示或隐藏关闭按钮 */
	public void setCloseButtonVisible(boolean visible) {
		if (closeButton != null) {
			// GONE rather than INVISIBLE, so a hidden button leaves no gap.
			closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** 关闭按钮回调 */
	public void onButtonExitClick(View v) {
		finish();
	}
}
