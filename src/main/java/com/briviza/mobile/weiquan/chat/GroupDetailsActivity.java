/*
 * Shows one group's details: the member grid, exit or dissolve buttons, a message-block switch and
 * a clear-history entry. onCreate reads the "groupId" extra, resolves the group with ap.a().a,
 * shows or hides the exit buttons by comparing group.b() with k.b().k(), then builds the grid
 * adapter and loads members. Exiting and dissolving go through ExitGroupDialog with request codes
 * 1 and 2. On RESULT_OK, onActivityResult shows a ProgressDialog and starts ExitGroupTask or
 * DissolveGroupTask on a new thread.
 */
package com.briviza.mobile.weiquan.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.ap;
import com.easemob.chat.k;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.chat.adapter.GroupMemberGridAdapter;
import com.briviza.mobile.weiquan.chat.widget.ExpandGridView;
import com.briviza.mobile.weiquan.util.CacheUtils;

import java.util.ArrayList;

/**
 * 群组详情
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no details screen is alive.
	 */
	public static GroupDetailsActivity instance;
	private ExpandGridView gridView;
	ProgressBar progressBar;
	private Button exitGroupButton;
	private Button exitDeleteGroupButton;
	EMGroup group;
	GroupMemberGridAdapter adapter;
	/**
	 * Grid cell size taken from the intrinsic size of the chat_smiley_add_btn drawable and passed
	 * to the adapter.
	 */
	private int gridItemWidth;
	private int gridItemHeight;
	/**
	 * Created on the first RESULT_OK in onActivityResult and reused for later results.
	 */
	ProgressDialog progressDialog;
	String groupId;
	String currentUsername;
	TextView groupNameView;

	private RelativeLayout blockGroupMsgLayout;
	private ImageView blockGroupMsgIcon;
	private ImageView unblockGroupMsgIcon;
	private RelativeLayout clearAllHistoryLayout;

	private void exitGroupInBackground() {
		// Runs off the UI thread; the task is handed this activity to work with.
		new Thread(new ExitGroupTask(this)).start();
	}

	private void dissolveGroup() {
		new Thread(new DissolveGroupTask(this)).start();
	}

	/**
	 * 加载成员
	 * 
	 */
	private void loadMembers() {
		progressBar.setVisibility(View.VISIBLE);
		// Members cached under the "GroupDetailsActivity" key are shown at once with the count
		// appended to the name, so three cached members show "(3人)". The cast requires that key to
		// hold an ArrayList<String>. LoadMembersTask is started whether or not the cache had
		// entries.
		ArrayList<String> cachedGroupMembers = (ArrayList<String>) CacheUtils.get("GroupDetailsActivity");
		if (cachedGroupMembers != null && cachedGroupMembers.size() > 0) {
			adapter.addMembers(cachedGroupMembers);
			groupNameView.setText(group.e() + "(" + cachedGroupMembers.size() + "人)");
		}
		new Thread(new LoadMembersTask(this)).start();

	}

	/**
	 * 清空群聊信息
	 */
	public void clearGroupMessages() {
		// Runs on the calling thread, then dismisses the dialog opened in onActivityResult, so
		// that dialog must exist before this is called.
		k.b().e(group.d());
		progressDialog.dismiss();
	}

	public void back(View view) {
		setResult(RESULT_OK);
		finish();
	}

	public void exitDeleteGroup(View view) {
		// Request code 2 sends a confirmed result to dissolveGroup, and the extra replaces the
		// dialog's default tip.
		startActivityForResult((new Intent(this, ExitGroupDialog.class)).putExtra("deleteToast", "退出后，此群将被解散"), 2);
	}

	/**
	 * 退出群聊
	 * 
	 * @param view
	 */
	public void exitGroup(View view) {
		// Request code 1 sends a confirmed result to exitGroupInBackground.
		startActivityForResult(new Intent(this, ExitGroupDialog.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmation is acted on; a cancelled dialog leaves everything unchanged.
		if (resultCode == RESULT_OK) {
			// The dialog is created and shown only once; later results only change its message.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在添加...");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			}
			switch (requestCode) {
			case 1:
				progressDialog.setMessage("正在退出群聊...");
				exitGroupInBackground();
				break;
			case 2:
				progressDialog.setMessage("正在解散群聊...");
				dissolveGroup();
				break;
			// Code 3 clears messages on this thread through clearGroupMessages, which also
			// dismisses the dialog.
			case 3:
				progressDialog.setMessage("正在清空群消息...");
				clearGroupMessages();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, the same as the back(View) handler.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_commom_back:
			finish();
			break;
		case R.id.rl_switch_block_groupmsg:
			// The visible icon gives the current state. When the block icon is visible, ap.a().k
			// is called and the icons swap; otherwise ap.a().j is called. If the call throws, the
			// icons stay as they were.
			if (blockGroupMsgIcon.getVisibility() == View.VISIBLE) {
				System.out.println("change to unblock group msg");
				try {
					ap.a().k(groupId);
					blockGroupMsgIcon.setVisibility(View.INVISIBLE);
					unblockGroupMsgIcon.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				System.out.println("change to block group msg");
				try {
					ap.a().j(groupId);
					blockGroupMsgIcon.setVisibility(View.VISIBLE);
					unblockGroupMsgIcon.setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity_group_details);
		instance = this;
		((ImageView) findViewById(R.id.chat_commom_back)).setOnClickListener(this);
		clearAllHistoryLayout = (RelativeLayout) findViewById(R.id.clear_all_history);
		gridView = (ExpandGridView) findViewById(R.id.gridview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		exitGroupButton = (Button) findViewById(R.id.btn_exit_grp);
		exitDeleteGroupButton = (Button) findViewById(R.id.btn_exitdel_grp);
		blockGroupMsgLayout = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
		blockGroupMsgIcon = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
		unblockGroupMsgIcon = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);
		blockGroupMsgLayout.setOnClickListener(this);

		Drawable addDrawable = getResources().getDrawable(R.drawable.chat_smiley_add_btn);
		gridItemWidth = addDrawable.getIntrinsicWidth();
		gridItemHeight = addDrawable.getIntrinsicHeight();
		groupId = getIntent().getStringExtra("groupId");
		// The result is used without a null check, so groupId must resolve to a group here.
		group = ap.a().a(groupId);
		currentUsername = AppContext.a().c();
		// A null or empty group.b() hides both exit buttons.
		if (group.b() == null || "".equals(group.b())) {
			exitGroupButton.setVisibility(View.GONE);
			exitDeleteGroupButton.setVisibility(View.GONE);

		}
		// 如果自己是群主，显示解散按钮
		if (k.b().k().equals(group.b())) {
			exitGroupButton.setVisibility(View.GONE);
			exitDeleteGroupButton.setVisibility(View.VISIBLE);
		}
		groupNameView = (TextView) findViewById(R.id.group_name);
		groupNameView.setText(group.e());
		adapter = new GroupMemberGridAdapter(this, R.layout.chat_grid, gridItemWidth, gridItemHeight);
		gridView.setAdapter(adapter);
		// The adapter must already be set on the grid, because loadMembers adds cached members to
		// it.
		loadMembers();
		clearAllHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field stops referring to the destroyed activity.
		instance = null;
	}
}
