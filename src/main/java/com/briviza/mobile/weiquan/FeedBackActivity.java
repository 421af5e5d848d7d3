package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.request.FeedbackRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private UIToolBar toolBar;
    private EditText inputEditText;

    private void sendFeedback() {
        String content = inputEditText.getText().toString();
        // Empty text only shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, R.string.weiquan_feedback_hint);
        } else {
            ViewUtil.setSoftInputVisible(inputEditText, false);

            String id = AppContext.getInstance().getUserId();
            // The keyboard is hidden before the request is queued; the reply goes to
            // FeedbackResponseListener.
            f.a().b().a(new FeedbackRequest(id,content), new FeedbackResponseListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.changSignature_btn) {
            sendFeedback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_feedback_layout);
        toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
        toolBar.setTitle(getTitle());
        inputEditText = (EditText) findViewById(R.id.changSignature_editText);
        findViewById(R.id.changSignature_btn).setOnClickListener(this);
    }
}
