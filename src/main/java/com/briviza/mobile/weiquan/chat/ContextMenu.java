/*
 * Pops up a per-message action menu whose layout is picked from the Intent's "type" extra, then
 * returns the chosen action to the caller. Each button handler finishes with its own result code
 * (copy 1, delete 2, forward 3, open 4, download 5, toCloud 6) and the "position" extra received
 * at launch, so the caller can tell which action applies to which item. A touch that reaches the
 * activity itself finishes it with no result set.
 */
package com.briviza.mobile.weiquan.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.bb;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

/**
 * 长按消息菜单
 */
public class ContextMenu extends BaseActivity {
	/**
	 * Copied from the launching Intent's "position" extra, or -1 if absent, and echoed back
	 * unchanged in every result Intent.
	 */
	private int position;

	/**
	 * 复制消息
	 * 
	 * @param view
	 */
	public void copy(View view) {
		setResult(1, (new Intent()).putExtra("position", position));
		finish();
	}

	/**
	 * 删除消息
	 * 
	 * @param view
	 */
	public void delete(View view) {
		setResult(2, (new Intent()).putExtra("position", position));
		finish();
	}

	/**
	 * 下载(图片,文件)
	 * 
	 * @param view
	 */
	public void download(View view) {
		setResult(5, (new Intent()).putExtra("position", position));
		finish();
	}

	/**
	 * 转发消息
	 * 
	 * @param view
	 */
	public void forward(View view) {
		setResult(3, (new Intent()).putExtra("position", position));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局显示
		int type = getIntent().getIntExtra("type", -1);
		// The type is compared with ordinals of bb constants; a type matching none of them,
		// including the default -1, sets no layout at all.
		if (type == bb.TXT.ordinal())
			setContentView(R.layout.chat_context_menu_for_text); // item弹出菜单
		else if (type == bb.LOCATION.ordinal())
			setContentView(R.layout.chat_context_menu_for_location);
		else if (type == bb.IMAGE.ordinal())
			setContentView(R.layout.chat_context_menu_for_image);
		else if (type == bb.VOICE.ordinal())
			setContentView(R.layout.chat_context_menu_for_voice);
		else if (type == bb.VIDEO.ordinal())
			setContentView(R.layout.chat_context_menu_for_video);

		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the event handled; since no result is set, the caller receives the
		// default cancelled result.
		finish();
		return true;
	}

	/**
	 * 打开(图片,文件)
	 * 
	 * @param view
	 */
	public void open(View view) {
		setResult(4, (new Intent()).putExtra("position", position));
		finish();
	}

	/**
	 * 发送到我的电脑(发送到我的设备)
	 * 
	 * @param view
	 */
	public void toCloud(View view) {
		setResult(6, (new Intent()).putExtra("position", position));
		finish();
	}

}
