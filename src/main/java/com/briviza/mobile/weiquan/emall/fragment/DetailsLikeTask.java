/*
 * Applies the result of a like request for a DetailsFragment to its like button. The response is
 * parsed as a User, but handleLikeResult reads only its success flag and message. On both a failed
 * result and a network error, the prompt view is hidden.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.log.Logger;

class DetailsLikeTask extends com.android.volley.b.b {
    final DetailsFragment owner;

    DetailsLikeTask(DetailsFragment owner) {
        this.owner = owner;
    }

    public ApiResult<User> parseResponse(String response) {
        return ApiResult.parse(User.class, response);
    }

    public void handleLikeResult(ApiResult<User> result) {
        if (result.isSuccess()) {
            // Because the state is toggled rather than set, two successful responses in a row
            // return the button to its first state.
            owner.likeImage.setSelected(!owner.likeImage.isSelected());
        } else {
            Logger.d(owner.hostActivity, "setLike error : " + result.getMessage());
        }
        owner.promptView.hide();
    }

    @Override
    public Object doInBackground(Object o) {
        return parseResponse((String) o);
    }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        super.onError(volleyError);
        owner.promptView.hide();
    }

    @Override
    public void onPostExecute(Object o) {
        handleLikeResult((ApiResult<User>) o);
    }
}
