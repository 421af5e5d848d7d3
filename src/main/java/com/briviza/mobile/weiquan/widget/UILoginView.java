/*
 * Presents three social login buttons and forwards their clicks to a SocialAuthManager. initView
 * inflates the layout and makes this view the listener for each button, and onClick maps the
 * clicked id to the matching login call. setPresenter must run before any button is clicked, since
 * onClick calls the presenter directly.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.share.SocialAuthManager;

public class UILoginView extends LinearLayout implements View.OnClickListener {
  private TextView qqButton;
  private TextView sinaButton;
  private TextView wechatButton;
  private SocialAuthManager presenter;

  public UILoginView(Context context) {
    this(context, null);
  }

  public UILoginView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // In the layout editor nothing is inflated, so the button fields stay null.
    if (isInEditMode()) return;
    setOrientation(LinearLayout.VERTICAL);
    View.inflate(context, R.layout.weiquan_social_login_view, this);
    qqButton = (TextView) findViewById(R.id.tv_login_social_qq);
    sinaButton = (TextView) findViewById(R.id.tv_login_social_sina);
    wechatButton = (TextView) findViewById(R.id.tv_login_social_wechat);

    qqButton.setOnClickListener(this);
    sinaButton.setOnClickListener(this);
    wechatButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // Clicks from views with any other id fall through without effect.
    switch (viewId) {
      case R.id.tv_login_social_qq:
        presenter.loginQq();
        break;
      case R.id.tv_login_social_sina:
        presenter.loginSina();
        break;
      case R.id.tv_login_social_wechat:
        presenter.loginWeixin();
        break;
    }
  }

  public void setPresenter(SocialAuthManager authManager) {
    this.presenter = authManager;
  }
}
