/*
 * Sends feedback text from one input box, with the signed-in user's id, through the shared Volley
 * request queue when the send button is tapped. The reply comes back to onSuccess, which closes
 * the screen on success or toasts the server message. A transport failure only toasts a network
 * error and keeps the typed text for another try.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.b.g;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.SendTextRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.ToastUtil;

public class FeedBackActivity extends SwipeBackActivity implements View.OnClickListener, ResultListener {

    private EditText inputEditText;

    private void sendFeedback() {
        String content = inputEditText.getText().toString();
        // Empty text only shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, R.string.weiquan_feedback_hint);
        } else {
            AppUtils.setSoftInputVisible(inputEditText, false);

            String id = AppContext.getInstance().getUserId();
            // The keyboard is hidden before the request is queued; the reply goes to onSuccess.
            g.a().b().a(new SendTextRequest(id, content, pageName), new DefaultDataTask("", this));
        }
    }

    /**
     * The tag is not checked, because only one kind of request is sent, and it uses an empty tag.
     */
    @Override
    public void onSuccess(String tag, Result result) {
        if (result.isSuccess()) {
            ToastUtil.show(this, R.string.weiquan_feedback_success);
            finish();
        } else {
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void onFailure(String tag, Exception e) {
        ToastUtil.show(this, R.string.str_network_connection_error);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is given this listener in onCreate, so any other id does nothing.
        if (v.getId() == R.id.changSignature_btn) {
            sendFeedback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_feedback_layout);
        inputEditText = (EditText) findViewById(R.id.changSignature_editText);
        findViewById(R.id.changSignature_btn).setOnClickListener(this);
    }
}
