package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.config.AppConfig;
import com.briviza.mobile.weiquan.chat.PublicGroupsActivity;
import com.briviza.mobile.weiquan.request.UserInfoRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

/**
 * The "mine" tab: profile header, unread badges and entries to user screens, most of which need
 * login.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

	private ImageView avatarView;
	private TextView nickNameView;
	private TextView signatureView;
	private TextView labelView;
	private TextView msgCountView;
	private TextView reCountView;

	/**
	 * The text must be an integer; non-numeric text throws NumberFormatException. Zero, negative
	 * or empty hides the badge.
	 */
	private void setBadgeText(TextView badgeView, String text) {
		if (!TextUtils.isEmpty(text) && Integer.parseInt(text) > 0) {
			badgeView.setText(text);
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Expects at least two entries: index 0 message count, index 1 the other count.
	 */
	private void updateBadges(String[] datas) {
		setBadgeText(msgCountView, datas[0]);
		setBadgeText(reCountView, datas[1]);
	}

	/**
	 * Logged in: fills the header from the stored user, then requests fresh user info. Logged out:
	 * clears the header and shows the login label.
	 */
	public void refreshUserInfo() {
		if (AppContext.getInstance().isLogin()) {
			User user = AppContext.getInstance().getUser();
			nickNameView.setText(user.getNick_name());
			signatureView.setText(user.getSignature());
			labelView.setVisibility(View.GONE);
			com.d.a.ah.a(context).a(user.getUser_face()).a(R.drawable.ic_default_avatar).a(avatarView);
			f.a().b()
					.a(new UserInfoRequest(user.getUser_id()), new UserInfoListener(MineFragment.this));
		} else {
			nickNameView.setText("");
			signatureView.setText("");
			avatarView.setImageResource(R.drawable.ic_default_avatar);
			labelView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshUserInfo();
	}

	@Override
	public void onClick(View v) {
		// Settings and invite open without login; every other entry first redirects to login.
		if (v.getId() == R.id.fl_setting_other) {
			startActivity(new Intent(context, SettingActivity.class));
			return;
		}
		if (v.getId() == R.id.fl_setting_invite) {
			startActivity(new Intent(context, RelationActivity.class));
			return;
		}
		if (!AppContext.getInstance().isLogin()) {
			startActivity(new Intent(context, LoginActivity.class));
			return;
		}
		switch (v.getId()) {
		case R.id.fl_setting_detail:
			startActivity(new Intent(context, UserDetailActivity.class));
			break;
		case R.id.fl_setting_quan:
			startActivity(new Intent(context, UserQuanActivity.class));
			break;
		case R.id.fl_setting_message:
			// The message entry opens group chat or private messages depending on the app's mode.
			if (AppConfig.isPublicGroupMode()) {
				startActivity(new Intent(context, PublicGroupsActivity.class));
			} else {
				startActivity(new Intent(context, MessageActivity.class));
			}
			break;
		case R.id.fl_setting_qzone:
			ViewUtil.openQzone(context, AppContext.getInstance().getUser());
			break;
		case R.id.fl_setting_like:
			startActivity(new Intent(context, UserLikeActivity.class));
			break;
		case R.id.fl_setting_remind:
			startActivity(new Intent(context, RemindActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.weiquan_mine_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		nickNameView = (TextView) view.findViewById(R.id.userName);
		avatarView = (ImageView) view.findViewById(R.id.userPhoto);
		signatureView = (TextView) view.findViewById(R.id.userSignure);
		msgCountView = (TextView) view.findViewById(R.id.textMsgCount);
		reCountView = (TextView) view.findViewById(R.id.textReCount);
		labelView = (TextView) view.findViewById(R.id.userLabel);
		UIToolBar toolBar = (UIToolBar) view.findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(R.string.weiquan_tab_mine_text);
		toolBar.hideBackButton();
		view.findViewById(R.id.fl_setting_detail).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_qzone).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_like).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_message).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_remind).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_quan).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_invite).setOnClickListener(this);
		view.findViewById(R.id.fl_setting_other).setOnClickListener(this);
	}
}
