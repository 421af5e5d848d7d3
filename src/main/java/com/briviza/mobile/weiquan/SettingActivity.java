package com.briviza.mobile.weiquan;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.b.l;
import com.android.volley.e.a_2;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.UpdateBean;
import com.briviza.mobile.weiquan.request.CheckUpdateRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private UIToolBar toolBar;
	l requestQueue;
	ProgressDialog progressDialog;

	final void handleUpdateInfo(UpdateBean update) {
		if ("2".equals(update.getNeed_update())) {//不需要更新
			ToastUtil.show(SettingActivity.this, R.string.already_update_version);
		} else {//需要更新
			ToastUtil.show(SettingActivity.this, "新版本需要更新");
			String downUrl = update.getDown();
			if (!TextUtils.isEmpty(downUrl)) {
				showProgressDialog();
				File destDir = ViewUtil.getDirectory(SettingActivity.this, "apk");
				File destFile = new File(destDir, "yuetan.apk");
				if (destFile.exists()) {
					destFile.delete();
				}
				a_2 request = new a_2(downUrl, destFile.getAbsolutePath(),
						new ApkDownloadListener(this));
				requestQueue.a(request, "update");

			}
		}
	}

	private void checkForUpdate() {
		l requestQueue = com.android.volley.b.f.a().b();
		CheckUpdateRequest request = new CheckUpdateRequest();
		requestQueue.a(request, new UpdateCheckListener(SettingActivity.this));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(SettingActivity.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("下载中请等待");
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.setOnDismissListener(new ProgressDismissListener(this));
		}
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_feedback:
			Intent intent = new Intent(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_update:
			checkForUpdate();
			break;
		case R.id.setting_rate:
			break;
		case R.id.setting_protocal:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_setting_layout);
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_rate).setOnClickListener(this);
		findViewById(R.id.setting_protocal).setOnClickListener(this);
		requestQueue = com.android.volley.b.f.a().a();
	}
}
