/*
 * Lists the groups returned by ap.a().b() in a ListView through GroupListAdapter, with
 * GroupItemClickListener and GroupListTouchListener attached in onCreate. onResume fetches the
 * list again and installs a new adapter, so the screen shows changes made while it was hidden. The
 * static instance field refers to the live activity between onCreate and onDestroy. The
 * public-groups button only shows a toast.
 */
package com.briviza.mobile.weiquan.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.ap;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.chat.adapter.GroupListAdapter;

import java.util.List;

public class GroupsActivity extends BaseActivity {

	public static GroupsActivity instance;

	/**
	 * Replaced by a new list on each onResume, and the adapter built at that point is given the
	 * same list.
	 */
	protected List<EMGroup> groups;

	GroupListAdapter groupsAdapter;
	private ListView listView;

	InputMethodManager inputMethodManager;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_fragment_groups);
		instance = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		groups = ap.a().b();
		listView = (ListView) findViewById(R.id.list);
		groupsAdapter = new GroupListAdapter(this, 1, groups);
		listView.setAdapter(groupsAdapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		listView.setOnTouchListener(new GroupListTouchListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	public void onPublicGroups(View view) {
		// Uses the static instance as the Context; it is non-null only while the activity is
		// alive, which holds during a button click.
		Toast.makeText(instance, "进入公开群聊列表，注视掉了～", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs straight after onCreate, so the list is fetched twice when the screen
		// first starts.
		groups = ap.a().b();
		groupsAdapter = new GroupListAdapter(this, 1, groups);
		listView.setAdapter(groupsAdapter);
		groupsAdapter.notifyDataSetChanged();
	}
}
