/*
 * A title bar view that inflates its own layout and exposes a title plus back, post, more and
 * other buttons. The back button starts with a BackClickListener, and callers reveal the optional
 * buttons and swap listeners through the public methods.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

public class UIToolBar extends RelativeLayout {

	private TextView titleView;
	private ImageView backButton;
	private ImageView postButton;
	private ImageView moreButton;
	private Button otherButton;

	public UIToolBar(Context context) {
		this(context, null);
	}

	public UIToolBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UIToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * In the layout editor (isInEditMode) nothing is inflated and every field stays null, so the
	 * public methods work only at runtime.
	 */
	private void initView() {
		if(!isInEditMode()){
			View.inflate(getContext(), R.layout.weiquan_main_titlebar, this);
			titleView = (TextView) findViewById(R.id.weiquan_titlebar_text);
			backButton = (ImageView) findViewById(R.id.weiquan_titlebar_leftbtn);
			postButton = (ImageView) findViewById(R.id.weiquan_titlebar_rightbtn);
			moreButton = (ImageView) findViewById(R.id.weiquan_titlebar_morebtn);
			otherButton = (Button) findViewById(R.id.weiquan_titlebar_otherbtn);
			// A view holds one click listener, so setOnBackClickListener replaces this default
			// rather than adding to it.
			backButton.setOnClickListener(new BackClickListener(this));
		}
	}

	public void hideBackButton(){
		// INVISIBLE keeps the button's space, so views laid out relative to it in the
		// RelativeLayout do not shift.
		backButton.setVisibility(INVISIBLE);
	}
	
	public void showPostButton(int resId) {
		postButton.setVisibility(VISIBLE);
		// 0 is never a valid resource id, so passing 0 shows the button with its current image;
		// showMoreButton follows the same rule.
		if(resId != 0){
			postButton.setImageResource(resId);
		}
	}

	public void showOtherButton(){
		otherButton.setVisibility(VISIBLE);
	}

	public void showMoreButton(int resId) {
		moreButton.setVisibility(VISIBLE);
		if(resId != 0){
			moreButton.setImageResource(resId);
		}
	}

	public void setOnBackClickListener(OnClickListener l) {
		backButton.setOnClickListener(l);
	}

	public void setOnMoreClickListener(OnClickListener l) {
		moreButton.setOnClickListener(l);
	}

	public void setOnPostClickListener(OnClickListener l) {
		postButton.setOnClickListener(l);
	}

	public void setOtherClickListener(OnClickListener l) {
		otherButton.setOnClickListener(l);
	}

	public void setTitle(int resid) {
		setTitle(getResources().getText(resid));
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

}
