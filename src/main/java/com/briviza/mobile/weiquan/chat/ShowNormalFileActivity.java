/*
 * Downloads a file attached to a chat message. It reads the message body from the intent, sets the
 * file field from it and builds request headers. It then starts DownloadFileTask with the body and
 * headers on a new thread.
 */
package com.briviza.mobile.weiquan.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.FileMessageBody;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载显示文件.
 */
public class ShowNormalFileActivity extends BaseActivity {
	ProgressBar progressBar;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The launching intent must carry a FileMessageBody under the "msgbody" key.
		FileMessageBody messageBody = getIntent().getParcelableExtra("msgbody");
		file = new File(messageBody.b());
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + com.easemob.chat.k.b().s());
		// TextUtils.isEmpty also covers null, so share-secret is sent only when the value is
		// non-empty.
		if (!TextUtils.isEmpty(messageBody.d())) {
			headers.put("share-secret", messageBody.d());
		}
		headers.put("Accept", "application/octet-stream");
		
		new Thread(new DownloadFileTask(this, messageBody, headers)).start();
	}
}
