/*
 * Parses response strings into Results in the background for photo updates.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class UpdatePhotoTask extends ResultTask {
    public UpdatePhotoTask(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * Only the UPDATE_USER_PHOTO_TASK tag uses the update_photo key. Other tags get an empty key,
     * and a null tag throws on equals.
     */
    public Result parseResult(String data) {
        if (tag.equals("UPDATE_USER_PHOTO_TASK")) {
            return ResponseParser.parseResult(data, "update_photo");
        }

        return ResponseParser.parseResult(data, "");
    }

    @Override
    public Object doInBackground(Object object) {
        return parseResult((String) object);
    }
}
