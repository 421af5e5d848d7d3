/*
 * Confirmation sheet for leaving a group. The tip text defaults to a fixed message unless the
 * launching Intent supplies a "deleteToast" extra, and only logout returns RESULT_OK. cancel, or a
 * touch that reaches the activity, finishes without a result, which the caller sees as cancelled.
 */
package com.briviza.mobile.weiquan.chat;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

/**
 * 退出群聊或解散群时弹出的确认对话框
 */
public class ExitGroupDialog extends BaseActivity {
	private TextView tipView;
	private Button exitButton;

	public void cancel(View view) {
		finish();
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_logout_actionsheet);
		tipView = (TextView) findViewById(R.id.tv_text);
		exitButton = (Button) findViewById(R.id.btn_exit);
		// The default tip is set first so that a non-null "deleteToast" extra overwrites it; even
		// an empty string replaces it.
		tipView.setText("退出后，将不再接收此群聊信息");
		String exitToast = getIntent().getStringExtra("deleteToast");
		if (exitToast != null) {
			tipView.setText(exitToast);
		}

		// The button label is the same whether or not the extra was given.
		exitButton.setText("退出");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
