package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.GalleryAdapter;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "limit" images of the device; the chosen paths go back as the string list "data".
 */
public class GalleryActivity extends SwipeBackActivity implements View.OnClickListener {
    GalleryAdapter adapter;
    private int limit;

    /**
     * Paths of the images in the media store, newest first. Runs off the UI thread.
     */
    List<String> collectImagePaths() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weiquan_titlebar_otherbtn) {
            ArrayList<String> selected = adapter.getSelectedPaths();
            if (selected.size() > limit) {
                ToastUtil.show(this, R.string.str_picker_image_limit_ten, limit + "");
                return;
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("data", selected);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The title bar carries the confirm button.
     */
    @Override
    protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.weiquan_select_titlebar_view, container, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_gallery_layout);
        limit = getIntent().getIntExtra("limit", 3);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gallery_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GalleryAdapter(this);
        recyclerView.setAdapter(adapter);
        Button confirmButton = (Button) findViewById(R.id.weiquan_titlebar_otherbtn);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        new GalleryLoadTask(this, this).execute();
    }
}
