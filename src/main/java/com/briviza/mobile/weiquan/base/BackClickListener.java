/*
 * Routes the title bar's back button to the activity's onBackPressed, so a tap acts like the
 * system back key.
 */
package com.briviza.mobile.weiquan.base;

import android.view.View;

/**
 * Sends back-button clicks to the activity's onBackPressed.
 */
class BackClickListener implements View.OnClickListener
{
  final BaseFragmentActivity activity;

  BackClickListener(BaseFragmentActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
