/*
 * Shows contact text: the GlobalModel's contact when AppContext has one, otherwise
 * weiquan_apply_text formatted with the app name.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;

public class RelationActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_relation_layout);

		TextView relationText = (TextView) findViewById(R.id.releation_text);
		GlobalModel globalModel = AppContext.getInstance().getGlobalModel();
		if (globalModel != null) {
			relationText.setText(globalModel.getContact());
		} else {
			relationText.setText(getString(R.string.weiquan_apply_text,
					getString(R.string.app_name)));
		}
	}
}
