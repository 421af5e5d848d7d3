package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.d.a.ah;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.request.UpdateNicknameRequest;
import com.briviza.mobile.weiquan.request.UpdatePasswordRequest;
import com.briviza.mobile.weiquan.request.UpdateSignatureRequest;
import com.briviza.mobile.weiquan.request.UpdateUserPhotoRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.ImagePicker;
import com.briviza.mobile.weiquan.widget.OnPhotoPickedListener;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.io.File;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener,
		OnPhotoPickedListener {
	private UIToolBar toolBar;
	private ImageView avatarView;

	TextView nicknameView;
	TextView signatureView;
	private TextView mobileView;

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	EditText nameInput;
	EditText signatureInput;
	ViewFlipper viewFlipper;
	User user;
	private ImagePicker photoPicker;
	private l requestQueue;

	private boolean validatePasswords(String oldPassword, String newPassword, String confirmPassword) {
		boolean isValid = false;
		if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
				|| TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.show(this, R.string.user_detail_password_not_null);
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtil.show(this, R.string.user_detail_password_not_equal);
		} else {
			isValid = true;
		}
		return isValid;
	}

	private void initViews() {
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());

		toolBar.setOnBackClickListener(this);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

		avatarView = (ImageView) findViewById(R.id.person_avatar);
		nicknameView = (TextView) findViewById(R.id.person_nickname);
		signatureView = (TextView) findViewById(R.id.person_sign);
		mobileView = (TextView) findViewById(R.id.person_mobile);

		nameInput = (EditText) findViewById(R.id.changName_editText);
		signatureInput = (EditText) findViewById(R.id.changSignature_editText);

		oldPasswordInput = (EditText) findViewById(R.id.changPassword_old_editText);
		newPasswordInput = (EditText) findViewById(R.id.changPassword_new_editText);
		confirmPasswordInput = (EditText) findViewById(R.id.changPassword_confirm_editText);

		avatarView.setOnClickListener(this);
		findViewById(R.id.person_logout).setOnClickListener(this);
		findViewById(R.id.person_nickname_arrow).setOnClickListener(this);
		findViewById(R.id.person_signature_arrow).setOnClickListener(this);
		findViewById(R.id.person_reset_password).setOnClickListener(this);
		findViewById(R.id.changName_btn).setOnClickListener(this);
		findViewById(R.id.changSignature_btn).setOnClickListener(this);
		findViewById(R.id.changPassword_btn).setOnClickListener(this);
	}

	final void loadAvatar(String url) {
		if (!TextUtils.isEmpty(url)) {
			ah p = ah.a(this);
			p.a(url)
					.a(R.drawable.ic_default_avatar)
					.c()
					.a(R.dimen.weiquan_user_detail_photo_width,
							R.dimen.weiquan_user_detail_photo_height).a(avatarView);
		}
	}

	private void updateNickname() {
		String nickname = nameInput.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.show(this, R.string.user_detail_nickname_hint);
		} else {
			UpdateNicknameRequest request = new UpdateNicknameRequest(user.getUser_id(), nickname);
			requestQueue.a(request, new UserTaskListener(this, "UPDATE_NICKNAME_TASK"));
		}
	}

	private void updateSignature() {
		String signature = signatureInput.getText().toString();
		if (TextUtils.isEmpty(signature)) {
			ToastUtil.show(this, R.string.user_detail_signature_hint);
		} else {
			UpdateSignatureRequest request = new UpdateSignatureRequest(user.getUser_id(), signature);
			requestQueue.a(request, new UserTaskListener(this, "UPDATE_SIGNATURE_TASK"));
		}
	}

	private void updatePassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		if (validatePasswords(oldPassword, newPassword, confirmPassword)) {
			UpdatePasswordRequest request = new UpdatePasswordRequest(user.getUser_id(),
					oldPassword, newPassword);
			requestQueue.a(request, new UserTaskListener(this, "UPDATE_PASSWORD_TASK"));
		}
	}

	@Override
	public void onPhotoPicked(String photo) {
		if (!TextUtils.isEmpty(photo) && new File(photo).exists()) {
			UpdateUserPhotoRequest request = new UpdateUserPhotoRequest(user.getUser_id(), photo);
			requestQueue.a(request, new UserTaskListener(this, "UPDATE_USER_PHOTO_TASK"));
		}
	}

	@Override
	protected void onNavigateBack() {
		if (viewFlipper.getDisplayedChild() == 0) {
			super.onNavigateBack();
		} else {
			viewFlipper.setDisplayedChild(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		photoPicker.handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weiquan_titlebar_leftbtn:
			if (viewFlipper.getDisplayedChild() == 0) {
				finish();
			} else {
				viewFlipper.setDisplayedChild(0);
			}
			break;
		case R.id.changName_btn:
			updateNickname();
			break;
		case R.id.changPassword_btn:
			updatePassword();
			break;
		case R.id.changSignature_btn:
			updateSignature();
			break;
		case R.id.person_nickname_arrow:
			viewFlipper.setDisplayedChild(1);
			nameInput.setText(user.getNick_name());
			break;
		case R.id.person_avatar:
			photoPicker.showPicker(true);
			break;
		case R.id.person_signature_arrow:
			viewFlipper.setDisplayedChild(2);
			signatureInput.setText(user.getSignature());
			break;
		case R.id.person_reset_password:
			viewFlipper.setDisplayedChild(3);
			break;
		case R.id.person_logout:
			AppContext.getInstance().logout();
			AppContext.getInstance().sendAction("logout");
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_person_layout);
		initViews();
		user = AppContext.getInstance().getUser();
		nicknameView.setText(user.getNick_name());
		signatureView.setText(user.getSignature());
		mobileView.setText(user.getUser_name());
		loadAvatar(user.getUser_face());
		photoPicker = new ImagePicker(this);
		photoPicker.setOnPhotoPickedListener(this);

		requestQueue = f.a().b();
	}
}
