/*
 * Shows the user's task scores and invite count, with buttons to check tasks and invite friends,
 * and a login prompt held in a ViewStub. initViews inflates the header and routes button clicks to
 * this view. setTaskModel refreshes the login prompt, stores the invite URL and fills in the score
 * texts. onClick sends each button to the matching IntentLauncher screen.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.TaskModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class UITaskHeaderView extends FrameLayout implements View.OnClickListener {
  private TextView totalScoreView;
  private TextView todayScoreView;
  private TextView inviteScoreView;
  private ViewStub loginStub;
  private String inviteUrl;
  private Context context;

  public UITaskHeaderView(Context context) {
    this(context, null);
  }

  public UITaskHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  private void initViews() {
    View.inflate(context, R.layout.weiquan_user_task_header_view, this);
    totalScoreView = (TextView) findViewById(R.id.tv_task_total_score);
    todayScoreView = (TextView) findViewById(R.id.tv_task_today_score);
    inviteScoreView = (TextView) findViewById(R.id.tv_task_invite_score);
    loginStub = (ViewStub) findViewById(R.id.stub_task_login_view);
    findViewById(R.id.tv_task_check_button).setOnClickListener(this);
    findViewById(R.id.tv_task_invite_button).setOnClickListener(this);

    // This listener runs when the stub is first inflated, which happens on the first VISIBLE call
    // in updateLoginState.
    loginStub.setOnInflateListener(new TaskHeaderInflateListener(this));
  }

  public void updateLoginState() {
    // Shows the prompt only when no user is logged in; a stub that was never inflated stays
    // uninflated while it is hidden.
    if (!AppContext.getInstance().isLoggedIn()) {
      loginStub.setVisibility(View.VISIBLE);
    } else {
      loginStub.setVisibility(View.GONE);
    }
  }

  public void setTaskModel(TaskModel model) {
    updateLoginState();
    this.inviteUrl = model.getInvite_url();
    totalScoreView.setText(model.getIntegral());
    todayScoreView.setText(model.getToday_integral());
    inviteScoreView.setText(model.getInvite_count());
    // alertView is null until something in this package sets it, so the alert text is skipped
    // until then.
    if (alertView != null) {
      alertView.setText(model.getAlert());
    }
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    switch (viewId) {
      case R.id.tv_task_check_button:
        IntentLauncher.openUserQuanAlt(context);
        break;
      case R.id.tv_task_invite_button:
        // The invite button does nothing until setTaskModel has stored a non-empty URL.
        if (!TextUtils.isEmpty(inviteUrl)) {
          String title = context.getString(R.string.str_user_task_invite_friend);
          IntentLauncher.openWebView(context, title, inviteUrl);
        }
        break;
      // Handles clicks from the inflated login view; this case runs only if that view's click
      // listener is this header.
      case R.id.ll_task_login_view:
        IntentLauncher.openLogin(context);
        break;
    }
  }

  /**
   * Package-private so code outside this class can supply the alert TextView.
   */
  TextView alertView;
}
