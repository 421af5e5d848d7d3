/*
 * Callback with one method that takes and returns nothing.
 */
package com.briviza.mobile.weiquan.find.callback;

public interface FindCallback {

	void run();

}
