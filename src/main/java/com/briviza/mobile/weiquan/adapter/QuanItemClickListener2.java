/*
 * Click handler for one quan row: it keeps the row's QuanModel and, when clicked, opens the quan
 * list for that model's quan id using the adapter's context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class QuanItemClickListener2 implements View.OnClickListener {

	final QuanModel model;
	
	final QuanListAdapter4 adapter; 
	
	QuanItemClickListener2(QuanListAdapter4 adapter, QuanModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		IntentLauncher.openQuanList(adapter.context, model.getQuan_id());
	}

}
