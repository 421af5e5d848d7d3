/*
 * Sends a like request, parses the reply as an ApiResult typed by User, and on success flips the
 * selected state of likeImage. A failed reply is only logged under pageName with the server
 * message. Every path, including a network error, hides promptView.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.log.Logger;

class DetailsLikeCallback extends com.android.volley.b.b {
    final DetailsActivity activity;

    DetailsLikeCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    public ApiResult request(String url) {
        return ApiResult.parse(User.class, url);
    }

    public void handleResult(ApiResult result) {
        if (result.isSuccess()) {
            // Toggles the current state rather than setting a value from the reply: a selected
            // image becomes unselected, and an unselected one becomes selected.
            activity.likeImage.setSelected(!activity.likeImage.isSelected());
        } else {
            Logger.d(activity.pageName, "setLike error : " + result.getMessage());
        }
        activity.promptView.hide();
    }

    @Override
    public Object doInBackground(Object o) {
        return request((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        activity.promptView.hide();
    }

    @Override
    public void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }
}
