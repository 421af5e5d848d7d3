/*
 * Background task that parses a JSON reply into a Result under the "user_score" key, using
 * ResponseParser rather than the find package's ResultParser; the tag and listener go to
 * ResultTask.
 */
package com.briviza.mobile.weiquan.find;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class UserScoreTask extends ResultTask {

	public UserScoreTask(String requestTag, ResultListener listener) {
		super(requestTag, listener);
	}

	@Override
	public Object doInBackground(Object param) {
		return fetchUserScore((String) param);
	}

	public Result fetchUserScore(String jstr) {
		Result result = ResponseParser.parseResult(jstr, "user_score");
		return result;
	}

}
