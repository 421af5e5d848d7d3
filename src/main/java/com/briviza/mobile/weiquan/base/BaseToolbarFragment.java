/*
 * Builds the fragment's view as a vertical white LinearLayout. The toolbar layout sits at the top
 * and the subclass's onCreateContent fills the rest. The tree is built once and cached in
 * rootLayout, so later onCreateView calls return the same views, and onDestroyView first detaches
 * them from their old parent. initToolbar looks up the toolbar, title and menu views and installs
 * the toolbar as the host's support action bar, which requires the host to be an
 * AppCompatActivity. The title and menu setters act on those looked-up views and do nothing while
 * a view is absent.
 */
package com.briviza.mobile.weiquan.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

/**
 * 使用{@link android.support.v7.widget.Toolbar}的Fragment基类.
 */
public abstract class BaseToolbarFragment extends BaseFragment {
	private LinearLayout rootLayout;
	private Toolbar toolbar;
	private TextView titleView;
	private ImageView menuButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call builds the tree; later view re-creations return the cached root with
		// whatever the subclass set on it.
		if (rootLayout == null) {
			rootLayout = new LinearLayout(hostActivity);
			rootLayout.setBackgroundColor(Color.WHITE);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			// The toolbar is inflated before initToolbar searches rootLayout for it, and before
			// the content so it stays on top in the vertical layout.
			inflateToolbar(inflater, rootLayout);
			initToolbar();
			onCreateContent(inflater, rootLayout);
		}
		return rootLayout;
	}

	@Override
	public void onDestroyView() {
		// Detaching lets the cached root be added to a new container on the next onCreateView,
		// since a view that still has a parent cannot be added elsewhere.
		if (rootLayout != null) {
			((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
		}
		super.onDestroyView();
	}

	/** 初始化工具条 */
	protected void initToolbar() {
		toolbar = (Toolbar) rootLayout.findViewById(R.id.toolbar);
		titleView = (TextView) rootLayout.findViewById(android.R.id.title);
		menuButton = (ImageView) rootLayout.findViewById(R.id.menu_button);
		// Any lookup may give null when a subclass inflates a different toolbar layout; without a
		// toolbar the action bar setup is skipped.
		if (toolbar != null) {
			// 设置工具条标题为空
			toolbar.setTitle("");
			getHostActivity().setSupportActionBar(toolbar);
			// Runs after setSupportActionBar because getActionBar reads the action bar that call
			// just installed; the up arrow starts hidden.
			setHomeAsUpEnabled(false);
		}
	}

	/** 设置菜单图标 */
	public void setMenuIcon(int resId) {
		if (menuButton != null) {
			menuButton.setImageResource(resId);
			menuButton.setVisibility(View.VISIBLE);
		}
	}

	/** 创建工具条布局 */
	protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.weiquan_toolbar_layout, container, true);
	}

	public void setMenuClickListener(View.OnClickListener listener) {
		if (menuButton != null) {
			menuButton.setOnClickListener(listener);
		}
	}

	/** 创建主内容布局 */
	protected abstract void onCreateContent(LayoutInflater inflater,
			ViewGroup container);

	/** 设置工具条标题 */
	public void setToolbarTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/** 获取关联的Activity */
	public AppCompatActivity getHostActivity() {
		if (hostActivity != null && hostActivity instanceof AppCompatActivity) {
			return (AppCompatActivity) hostActivity;
		} else {
			throw new RuntimeException(
					"Activity is cannot null and must be ActionBarActivity instance");
		}
	}

	/** 获取ActionBar对象 */
	public ActionBar getActionBar() {
		return getHostActivity().getSupportActionBar();
	}

	/** 设置工具条标题 */
	public void setToolbarTitleRes(int resId) {
		if (titleView != null) {
			titleView.setText(resId);
		}
	}

	/** 设置是否显示Home按钮 */
	public void setHomeAsUpEnabled(boolean enabled) {
		getActionBar().setDisplayHomeAsUpEnabled(enabled);
	}
}
