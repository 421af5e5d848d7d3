/*
 * Bridges a request's reply to a ResultListener: the parsed value goes to onSuccess and a
 * VolleyError to onFailure, both tagged with the tag given at construction.
 */
package com.briviza.mobile.weiquan.app;

import com.android.volley.VolleyError;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

/**
 * Parses a reply off the UI thread and hands the Result, or the error, to the listener under this
 * task's tag. Subclasses pick the parse key from the tag in doInBackground.
 */
public class ResultTask extends com.android.volley.b.b {
	protected String tag;
	private ResultListener listener;

	public ResultTask(String tag, ResultListener listener) {
		this.tag = tag;
		this.listener = listener;
	}

	@Override
	public Object doInBackground(Object o) {
		return ResponseParser.parseResult((String) o, "");
	}

	@Override
	public void onPostExecute(Object o) {
		// The cast requires doInBackground, including any override, to return a Result.
		listener.onSuccess(tag, (Result) o);
	}

	@Override
	public void onError(VolleyError error) {
		// VolleyError is passed on as the plain Exception that ResultListener expects, with the
		// same tag a success would carry.
		listener.onFailure(tag, error);
	}
}
