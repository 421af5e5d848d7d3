/*
 * Shows a contact page: an apply label built from the app name, plus the QQ and WeiXin ids from
 * the app-wide GlobalModel.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.widget.UIToolBar;

public class RelationActivity extends BaseActivity {

	private TextView applyLabel, qqText, weixinText;
	private UIToolBar toolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_relation_layout);

		applyLabel = (TextView) findViewById(R.id.apply_label);
		qqText = (TextView) findViewById(R.id.apply_qqcode);
		weixinText = (TextView) findViewById(R.id.apply_weixin);

		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());

		applyLabel.setText(getString(R.string.weiquan_apply_text,
				getString(R.string.app_name)));

		// The model may be null and either id may be empty; in those cases the matching text view
		// keeps whatever text the layout gives it.
		final GlobalModel data = AppContext.getInstance().getGlobalModel();
		if (data != null) {
			if (!TextUtils.isEmpty(data.getQQId())) {
				qqText.setText(getString(R.string.weiquan_relation_qqcode,
						data.getQQId()));
			}
			if (!TextUtils.isEmpty(data.getWeiXinId())) {
				weixinText.setText(getString(R.string.weiquan_relation_weixin,
						data.getWeiXinId()));
			}
		}
	}

}
