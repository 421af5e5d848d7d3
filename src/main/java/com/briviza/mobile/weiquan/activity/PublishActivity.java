package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api2.PublishRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.ImagePicker;
import com.briviza.mobile.weiquan.widget.PhotoItemListener;
import com.briviza.mobile.weiquan.widget.PopupCallback;
import com.briviza.mobile.weiquan.widget.UIPhotoView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes a post in a circle: title, text, tags (SelectTagActivity) and images (ImagePicker).
 * Extras "quanId" and "modelType" (the circle's tags).
 */
public class PublishActivity extends SwipeBackActivity implements View.OnClickListener,
        PhotoItemListener, PopupCallback, ResultListener {
    private EditText titleEdit, contentEdit;
    private TextView tagView;
    private UIPhotoView photoView;
    private ImagePicker imagePicker;
    private Set<String> imagePaths = new LinkedHashSet<String>();
    private List<QuanType> tagTypes;
    private String quanId;
    private String tags = "";
    private boolean submitting;
    private m requestQueue;

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (submitting || TextUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.str_publish_content_hint);
            return;
        }
        submitting = true;
        String userId = AppContext.getInstance().getUserId();
        // pid "0": a new post, not a reply.
        requestQueue.a(new PublishRequest("0", userId, quanId, titleEdit.getText().toString().trim(),
                tags, content, new ArrayList<String>(imagePaths)), new GeneralDataTask("", this));
    }

    /**
     * Keeps the ids SelectTagActivity returns, comma separated, and shows the tags' names.
     */
    private void setTags(long[] ids) {
        StringBuilder idText = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (long id : ids) {
            if (idText.length() > 0) {
                idText.append(",");
                names.append(" ");
            }
            idText.append(id);
            for (QuanType type : tagTypes) {
                if (String.valueOf(id).equals(type.getId())) {
                    names.append(type.getText());
                }
            }
        }
        tags = idText.toString();
        tagView.setText(names);
    }

    private void showImages() {
        photoView.setPhotos(imagePaths);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weiquan_titlebar_otherbtn) {
            submit();
        } else if (id == R.id.publish_tag_view) {
            IntentLauncher.openSelectTag(this, tagTypes);
        }
    }

    @Override
    public void onPhotoSelected(View view, String data, int position) {
        // A null path is the add button; otherwise the tapped image has been taken off the view.
        if (data == null) {
            imagePicker.showPickDialog(true);
        } else {
            imagePaths.remove(data);
        }
    }

    @Override
    public void onImagesSelected(List<String> uriList) {
        if (uriList != null) {
            imagePaths.addAll(uriList);
            showImages();
        }
    }

    @Override
    public void onImageSelected(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            imagePaths.add(uri);
            showImages();
        }
    }

    @Override
    public void onSuccess(String tag, Result result) {
        submitting = false;
        if (result.isSuccess()) {
            ToastUtil.show(this, R.string.str_publish_success);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void onFailure(String tag, Exception exception) {
        submitting = false;
        ToastUtil.show(this, R.string.str_network_connection_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                setTags(data.getLongArrayExtra("tags"));
            }
        } else {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The title bar carries the send button.
     */
    @Override
    protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.weiquan_select_titlebar_view, container, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_publish_layout);
        Intent intent = getIntent();
        quanId = intent.getStringExtra("quanId");
        tagTypes = (List<QuanType>) intent.getSerializableExtra("modelType");
        titleEdit = (EditText) findViewById(R.id.publish_title_edit);
        contentEdit = (EditText) findViewById(R.id.publish_content_edit);
        tagView = (TextView) findViewById(R.id.publish_tag_view);
        photoView = (UIPhotoView) findViewById(R.id.publish_photo_view);
        tagView.setOnClickListener(this);
        photoView.setOnItemClickListener(this);
        Button sendButton = (Button) findViewById(R.id.weiquan_titlebar_otherbtn);
        sendButton.setText(R.string.str_publish_send_text);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        imagePicker = new ImagePicker(this);
        imagePicker.setCallback(this);
        requestQueue = g.a().b();
    }
}
