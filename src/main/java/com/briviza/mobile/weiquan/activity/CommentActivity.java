/*
 * Lets the user write a comment on the say named by the intent extras and submit it once.
 * submitComment sends a PostRequest with a ResultTask that reports back here. The submitting flag
 * blocks repeat sends until onSuccess or onFailure clears it. Success returns RESULT_OK with the
 * launching intent and closes.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.PostRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ToastUtil;

public class CommentActivity extends SwipeBackActivity implements View.OnClickListener, ResultListener {
    private EditText contentEdit;
    /**
     * These defaults are replaced in onCreate. getStringExtra returns null for a missing extra, so
     * each may end up null.
     */
    private String sayId = "";
    private String quanId = "";
    private String userId = "";
    private com.android.volley.b.m requestQueue;
    private boolean submitting;

    private void submitComment() {
        String content = contentEdit.getText().toString().trim();

        // A send already in flight and blank input both get the same hint toast. Trimming makes
        // whitespace-only text count as blank.
        if (submitting || TextUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.weiquan_comment_hint);
            return;
        }

        submitting = true;

        String uid = AppContext.getInstance().getUserId();
        // pageName goes with the request here and is passed again to requestQueue in onDestroy.
        requestQueue.a(new PostRequest(uid, quanId, sayId, "0", userId , content, null, pageName),
                new ResultTask("", this));
    }

    @Override
    public void onSuccess(final String className, final Result result) {
        submitting = false;

        if (result.isSuccess()) {
            ToastUtil.show(this, R.string.weiquan_comment_success);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            // On a rejected comment the screen stays open with the server's message, and the
            // cleared flag allows a retry.
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void onFailure(String className, Exception exception) {
        // Failures only re-enable submitting, with no message to the user.
        submitting = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.changSignature_btn == id) {
            submitComment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_modify_sign_view);
        Intent intent = getIntent();
        quanId = intent.getStringExtra("quanId");
        sayId = intent.getStringExtra("sayId");
        userId = intent.getStringExtra("userId");
        contentEdit = (EditText) findViewById(R.id.changSignature_editText);
        findViewById(R.id.changSignature_btn).setOnClickListener(this);
        requestQueue = com.android.volley.b.g.a().b();
    }

    @Override
    protected void onDestroy() {
        requestQueue.a(pageName);
        super.onDestroy();
    }
}
