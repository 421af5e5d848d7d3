/*
 * Shows the chat_frame_layout screen, then calls initViews after setContentView, the order any
 * view lookups in initViews would need.
 */
package com.briviza.mobile.weiquan.chat;

import android.os.Bundle;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

public class ChatFrameActivity extends BaseActivity {
	private void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_frame_layout);
		initViews();
	}
}
