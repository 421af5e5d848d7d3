/*
 * Turns a login response string into a Result and applies it to the login screen. doInBackground
 * hands the string to requestLogin, and onPostExecute hands the resulting Result to
 * handleLoginResult. On success the User is flagged with setThirdType(true), stored in AppContext
 * and preferences, and announced with "login", then the main receiver is opened and the activity
 * finishes. On failure the loading indicator is hidden and the result's message is shown as a
 * toast.
 */
package com.briviza.mobile.weiquan.base;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ResponseParser;
import com.briviza.mobile.weiquan.util.ToastUtil;

class LoginTask extends com.android.volley.b.b
{
  final BaseLoginActivity activity;

  LoginTask(BaseLoginActivity activity)
  {
    this.activity = activity;
  }

  public Result requestLogin(String response)
  {
	  return ResponseParser.parseResult(response, "result_login");
  }

  public void handleLoginResult(Result result)
  {
    if (result.isSuccess())
    {
    	User user = (User)result.getData();
      Logger.info("登陆成功:" + user);
      user.setThirdType(true);
      AppContext.getInstance().setUser(user);
      PrefsUtil.saveUser(this.activity, user);
      // The user is stored in AppContext and preferences before this notification goes out.
      AppContext.getInstance().notifyObservers("login");
      IntentLauncher.openMainReceiver(this.activity);
      activity.hideLoading();
      activity.finish();
      return;
    }
    activity.hideLoading();
    ToastUtil.showToast(this.activity, result.getMessage());
  }

  @Override
  public Object doInBackground(Object response)
  {
    return requestLogin((String)response);
  }

  @Override
  public void onPostExecute(Object result)
  {
    handleLoginResult((Result)result);
  }
}
