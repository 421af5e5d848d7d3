/*
 * Forwards each click to the owning BaseFragmentActivity's onButtonExitClick, passing along the
 * clicked view.
 */
package com.briviza.mobile.weiquan.base;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
  final BaseFragmentActivity activity;

  ExitClickListener(BaseFragmentActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.onButtonExitClick(view);
  }
}
