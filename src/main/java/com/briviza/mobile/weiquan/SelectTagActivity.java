package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.TagListAdapter;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

public class SelectTagActivity extends BaseActivity implements View.OnClickListener {
	private UIToolBar toolBar;
	private Button confirmButton;
	private PullToRefreshListView refreshList;
	private ListView tagList;
	private List<QuanType> tagTypes;
	private TagListAdapter tagAdapter;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weiquan_titlebar_otherbtn) {
			Intent data = new Intent();
			data.putExtra("tags", tagList.getCheckItemIds());
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_message_layout);
		toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
		toolBar.setTitle(getTitle());
		refreshList = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		tagList = (ListView) refreshList.getRefreshableView();
		tagList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		tagTypes = (List<QuanType>) getIntent().getSerializableExtra("modelType");
		tagAdapter = new TagListAdapter(this);
		tagAdapter.setItems(tagTypes);
		tagList.setAdapter(tagAdapter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		confirmButton = (Button) findViewById(R.id.weiquan_titlebar_otherbtn);
		confirmButton.setText(android.R.string.ok);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}
}
