/*
 * Background task that turns a raw JSON reply into a Result by parsing it with ResultParser under
 * the "discover_info" key. The request tag and listener are handed straight to ResultTask.
 */
package com.briviza.mobile.weiquan.find;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.find.api.ResultParser;

class DiscoverInfoTask extends ResultTask {

	public DiscoverInfoTask(String requestTag, ResultListener listener) {
		super(requestTag, listener);
	}

	@Override
	public Object doInBackground(Object param) {
		return fetchDiscoverInfo((String) param);
	}

	public Result fetchDiscoverInfo(String jstr) {
		Result result = ResultParser.parseResult(jstr, "discover_info");
		return result;
	}

}
