/*
 * Both callbacks carry the task's tag, so one listener can tell several requests apart.
 */
package com.briviza.mobile.weiquan.callback;

import com.briviza.mobile.weiquan.bean.Result;

/**
 * Receives a parsed reply, or the network error, together with the tag of the task that ran it.
 */
public interface ResultListener {

	void onSuccess(String tag, Result result);

	void onFailure(String tag, Exception e);
}
