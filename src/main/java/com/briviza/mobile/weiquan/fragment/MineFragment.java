package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MineMenuAdapter;
import com.briviza.mobile.weiquan.api2.DetailRequest;
import com.briviza.mobile.weiquan.api2.RatingRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.SettingBean;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.settings.SettingXmlParser;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.MenuResolver;

/**
 * The "mine" tab: profile header, unread badges and entries to user screens, most of which need
 * login.
 */
public class MineFragment extends BaseToolbarFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResultListener {

	private ImageView avatarView;
	private TextView nickNameView;
	private TextView signatureView;
	private TextView labelView;
	private MineMenuAdapter menuAdapter;

	/**
	 * The text must be an integer; non-numeric text throws NumberFormatException. Empty counts as
	 * zero, and zero or negative hides the badge.
	 */
	private int parseCount(String text) {
		return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
	}

	/**
	 * Expects at least two entries: index 0 message count, index 1 the other count.
	 */
	private void updateBadges(String[] datas) {
		menuAdapter.setMessageCount(parseCount(datas[0]));
		menuAdapter.setRemindCount(parseCount(datas[1]));
	}

	/**
	 * Logged in: fills the header from the stored user, then requests fresh user info and the
	 * unread counts. Logged out: clears the header and badges and shows the login label.
	 */
	public void refresh() {
		if (AppContext.getInstance().isLoggedIn()) {
			User user = AppContext.getInstance().getUser();
			showUser(user);
			labelView.setVisibility(View.GONE);
			g.a().b()
					.a(new RatingRequest(user.getUser_id(), user.getUser_name(), tag), new UserTaskRequest("GET_USER_TASK", MineFragment.this));
			g.a().b()
					.a(new DetailRequest(user.getUser_id(), tag), new UserTaskRequest("GET_NOTICE_TASK", MineFragment.this));
		} else {
			nickNameView.setText("");
			signatureView.setText("");
			avatarView.setImageResource(R.drawable.ic_default_avatar);
			labelView.setVisibility(View.VISIBLE);
			updateBadges(new String[]{"0", "0"});
		}
	}

	private void showUser(User user) {
		nickNameView.setText(user.getNick_name());
		signatureView.setText(user.getSignature());
		GlideImageLoader.load(this, user.getUser_face(), R.drawable.ic_default_avatar, avatarView, false);
	}

	@Override
	public void onSuccess(String tag, Result result) {
		// Late replies after a logout, or replies without data, change nothing.
		if (!result.isSuccess() || result.getData() == null || !AppContext.getInstance().isLoggedIn()) {
			return;
		}
		if ("GET_USER_TASK".equals(tag)) {
			showUser((User) result.getData());
		} else {
			updateBadges((String[]) result.getData());
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}

	/**
	 * The header carries the id of the "detail" menu entry.
	 */
	@Override
	public void onClick(View v) {
		onMenuClick(v.getId());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingBean item = (SettingBean) parent.getItemAtPosition(position);
		// Divider rows have no item.
		if (item != null) {
			onMenuClick(MenuResolver.getMenuId(item.getTag()));
		}
	}

	private void onMenuClick(int menuId) {
		// Settings and invite open without login; every other entry first redirects to login.
		if (menuId == R.id.item_mine_setting) {
			IntentLauncher.openSettings(hostActivity);
			return;
		}
		if (menuId == R.id.item_mine_invite) {
			IntentLauncher.openRelation(hostActivity);
			return;
		}
		if (!AppContext.getInstance().isLoggedIn()) {
			IntentLauncher.openLogin(hostActivity);
			return;
		}
		switch (menuId) {
		case R.id.item_mine_detail:
			IntentLauncher.openUserDetail(hostActivity, false);
			break;
		case R.id.item_mine_quan:
			IntentLauncher.openUserQuan(hostActivity);
			break;
		case R.id.item_mine_message:
			IntentLauncher.openMessages(hostActivity);
			break;
		case R.id.item_mine_task:
			IntentLauncher.openUserTask(hostActivity);
			break;
		case R.id.item_mine_like:
			IntentLauncher.openUserLike(hostActivity);
			break;
		case R.id.item_mine_remind:
			IntentLauncher.openRemind(hostActivity);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.weiquan_mine_layout, container, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		nickNameView = (TextView) view.findViewById(R.id.userName);
		avatarView = (ImageView) view.findViewById(R.id.userPhoto);
		signatureView = (TextView) view.findViewById(R.id.userSignure);
		labelView = (TextView) view.findViewById(R.id.userLabel);
		setToolbarTitleRes(R.string.weiquan_tab_mine_text);
		view.findViewById(R.id.item_mine_detail).setOnClickListener(this);
		ListView menuList = (ListView) view.findViewById(R.id.weiquan_listview);
		menuList.setOnItemClickListener(this);
		menuAdapter = new MineMenuAdapter(hostActivity);
		menuAdapter.replaceItems(SettingXmlParser.loadSettings(hostActivity, R.xml.weiquan_mine_menu));
		menuList.setAdapter(menuAdapter);
	}
}
