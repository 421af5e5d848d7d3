/*
 * Shows and edits the logged-in user's profile: avatar, nickname, signature and password. A
 * ViewFlipper holds the profile page (child 0) and three edit pages (1 nickname, 2 signature, 3
 * password); the arrows and the reset row flip to them, and Back or the left title button returns
 * to 0. Each change is sent with its own tag through an UpdatePhotoTask, and onSuccess applies it
 * to the user, saves it with PrefsUtil and notifies AppContext observers. Avatar picking goes
 * through ImagePicker, which receives this activity's results.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.AvatarRequest;
import com.briviza.mobile.weiquan.api2.BindRequest;
import com.briviza.mobile.weiquan.api2.FaceUploadRequest;
import com.briviza.mobile.weiquan.api2.PairQueryRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.ImagePicker;
import com.briviza.mobile.weiquan.widget.PopupCallback;

import java.io.File;
import java.util.List;

public class UserDetailActivity extends SwipeBackActivity implements View.OnClickListener,
		PopupCallback, ResultListener {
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
	/**
	 * Taken from AppContext in onCreate; onSuccess edits it and saves it through PrefsUtil.
	 */
	User user;
	private ImagePicker photoPicker;
	private m requestQueue;

	/**
	 * All three fields must be non-empty and the new password must equal the confirmation; the old
	 * one is only checked for presence. With old "a", new "b" and confirm "c", the mismatch toast
	 * shows and false is returned.
	 */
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
		// The back button first returns from an edit page to the profile page.
		findViewById(R.id.weiquan_titlebar_leftbtn).setOnClickListener(this);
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
		// An empty URL leaves whatever the view already shows.
		if (!TextUtils.isEmpty(url)) {
			GlideImageLoader.load(this, url, R.drawable.ic_default_avatar, avatarView, false);
		}
	}

	private void updateNickname() {
		String nickname = nameInput.getText().toString();
		// An empty nickname is refused with a hint toast and no request.
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.show(this, R.string.user_detail_nickname_hint);
		} else {
			AvatarRequest request = new AvatarRequest(user.getUser_id(), nickname);
			requestQueue.a(request, new UpdatePhotoTask("UPDATE_NICKNAME_TASK", this));
		}
	}

	private void updateSignature() {
		String signature = signatureInput.getText().toString();
		if (TextUtils.isEmpty(signature)) {
			ToastUtil.show(this, R.string.user_detail_signature_hint);
		} else {
			PairQueryRequest request = new PairQueryRequest(user.getUser_id(), signature);
			requestQueue.a(request, new UpdatePhotoTask("UPDATE_SIGNATURE_TASK", this));
		}
	}

	private void updatePassword() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		// Invalid input has already produced a toast, so nothing else happens here.
		if (validatePasswords(oldPassword, newPassword, confirmPassword)) {
			BindRequest request = new BindRequest(user.getUser_id(),
					oldPassword, newPassword);
			requestQueue.a(request, new UpdatePhotoTask("UPDATE_PASSWORD_TASK", this));
		}
	}

	@Override
	public void onImageSelected(String photo) {
		// The path must be non-empty and name an existing file before it is uploaded.
		if (!TextUtils.isEmpty(photo) && new File(photo).exists()) {
			FaceUploadRequest request = new FaceUploadRequest(user.getUser_id(), photo);
			requestQueue.a(request, new UpdatePhotoTask("UPDATE_USER_PHOTO_TASK", this));
		}
	}

	@Override
	public void onImagesSelected(List<String> uriList) {
		if (uriList != null && !uriList.isEmpty()) {
			// Only the first chosen image is used.
			onImageSelected(uriList.get(0));
		}
	}

	/**
	 * A successful change is shown at once, saved with the user and announced as "update"; the
	 * server's message is shown either way.
	 */
	@Override
	public void onSuccess(String tag, Result result) {
		if (result.isSuccess()) {
			if ("UPDATE_USER_PHOTO_TASK".equals(tag)) {
				// For a photo change the reply data is the new face URL, which is also loaded into
				// the avatar.
				user.setUser_face((String) result.getData());
				loadAvatar(user.getUser_face());
			} else if ("UPDATE_NICKNAME_TASK".equals(tag)) {
				// The nickname and signature come from the input boxes, not from the reply.
				user.setNick_name(nameInput.getText().toString());
				nicknameView.setText(user.getNick_name());
			} else if ("UPDATE_SIGNATURE_TASK".equals(tag)) {
				user.setSignature(signatureInput.getText().toString());
				signatureView.setText(user.getSignature());
			}
			// A successful password change alters no field but still saves, notifies and flips
			// back here.
			PrefsUtil.saveUser(this, user);
			AppContext.getInstance().notifyObservers("update");
			viewFlipper.setDisplayedChild(0);
		}
		if (!TextUtils.isEmpty(result.getMessage())) {
			ToastUtil.show(this, result.getMessage());
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
		// Any failed request, whatever its tag, gets the same network error toast.
		ToastUtil.show(this, R.string.str_network_connection_error);
	}

	@Override
	public void onBackPressed() {
		// Hardware Back mirrors the left title button: an edit page returns to the profile, and
		// only the profile page leaves.
		if (viewFlipper.getDisplayedChild() == 0) {
			super.onBackPressed();
		} else {
			viewFlipper.setDisplayedChild(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the picker, whatever its request code.
		photoPicker.onActivityResult(requestCode, resultCode, data);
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
			// The edit box starts with the current value.
			nameInput.setText(user.getNick_name());
			break;
		case R.id.person_avatar:
			photoPicker.showPickDialog(true);
			break;
		case R.id.person_signature_arrow:
			viewFlipper.setDisplayedChild(2);
			signatureInput.setText(user.getSignature());
			break;
		case R.id.person_reset_password:
			viewFlipper.setDisplayedChild(3);
			break;
		case R.id.person_logout:
			// Logout clears the user in memory and in preferences, then tells observers with
			// "logout" before closing.
			AppContext.getInstance().setUser(null);
			PrefsUtil.saveUser(this, null);
			AppContext.getInstance().notifyObservers("logout");
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_person_layout);
		initViews();
		// A logged-in user is required, since its getters are called right away.
		user = AppContext.getInstance().getUser();
		nicknameView.setText(user.getNick_name());
		signatureView.setText(user.getSignature());
		mobileView.setText(user.getUser_name());
		loadAvatar(user.getUser_face());
		photoPicker = new ImagePicker(this);
		photoPicker.setCallback(this);

		// The queue is set up before the optional picker dialog, so a picked photo can be sent.
		requestQueue = g.a().b();
		// Opened from a "user_face" jump: go straight to the avatar picker.
		if (getIntent().getBooleanExtra("pick_status", false)) {
			photoPicker.showPickDialog(true);
		}
	}
}
