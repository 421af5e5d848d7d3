/*
 * Base activity that logs each lifecycle step under the subclass's simple name and registers
 * itself with ActivityStack from onCreate until onDestroy. It routes fragment display and the back
 * key through an optional FragmentNavigator. The navigator exists only after a subclass calls
 * initNavigator with its container id. Until then showFragment and showFragmentForResult do
 * nothing and back acts as on a plain activity.
 */
package com.briviza.mobile.weiquan.emall.contants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.briviza.mobile.weiquan.app.ActivityStack;
import com.briviza.mobile.weiquan.base.BaseFragmentActivity;
import com.briviza.mobile.weiquan.log.Logger;

public class EmallBaseActivity extends BaseFragmentActivity{
	
	private FragmentNavigator fragmentNavigator;
	
	public String tag = "BaseActivity";

	public void showFragment(Class<? extends EmallBaseFragment> clazz,String clazzName,Bundle b) {
		if(fragmentNavigator != null) {
			fragmentNavigator.navigateTo(clazz, clazzName, b);
		}
	}
	
	public void showFragmentForResult(Class<? extends EmallBaseFragment> clazz,String clazzName,Bundle b,
			Fragment targetFragment ,int requestCode) {
		if(fragmentNavigator != null) {
			fragmentNavigator.navigateToWithTarget(clazz, clazzName, b,targetFragment,requestCode);
		}
	}
	
	/**
	 * Must run before showFragment calls take effect, and navigator state is saved only when the
	 * navigator exists at onSaveInstanceState.
	 */
	protected void initNavigator(int frameId) {
		fragmentNavigator = FragmentNavigator.create(this, getSupportFragmentManager(), frameId);
	}
	/**
	 * Performs the default activity back action, used by onBackPressed when no fragment can be
	 * popped.
	 */
	protected void bindViews() {
		super.onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		Logger.debug(tag, "onBackPressed");
		// With one fragment or none left, back goes to the activity. Otherwise the top fragment
		// may consume it, and the fragment is popped only if handleBackPressed returns false.
		if (fragmentNavigator == null || fragmentNavigator.getStackSize() <= 1) {
			bindViews();
		} else if (!fragmentNavigator.getTopFragment().handleBackPressed()) {
			fragmentNavigator.popFragment();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag=this.getClass().getSimpleName();
		Logger.debug(tag, "onCreate");
		ActivityStack.getInstance().addActivity(this);
		if (fragmentNavigator != null) {
			fragmentNavigator.restoreState(savedInstanceState);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug(tag, "onDestroy");
		ActivityStack.getInstance().removeActivity(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Logger.debug(tag, "onNewIntent");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(tag, "onPause");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.debug(tag, "onRestart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(tag, "onResume");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.debug(tag, "onSaveInstanceState");
		if (fragmentNavigator != null) {
			fragmentNavigator.saveState(outState);
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Logger.debug(tag, "onStart");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Logger.debug(tag, "onStop");
	}
}
