/*
 * Lets the social login flow show and hide a loading indicator.
 */
package com.briviza.mobile.weiquan.callback;

/**
 * Shows and hides the loading indicator around a social login.
 */
public interface LoadingCallback {

	void showLoading();

	void hideLoading();
}
