/*
 * Lets the user check several QuanType tags from the list passed in the "modelType" extra.
 * Pressing the title bar's confirm button returns the checked item ids under "tags" with
 * RESULT_OK. The list allows multiple checks, and the button is wired up in onPostCreate, after
 * onCreate has run.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanTypeAdapter;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import java.util.List;

public class SelectTagActivity extends SwipeBackActivity implements View.OnClickListener {
	private Button confirmButton;
	private PullToRefreshListView refreshList;
	private ListView tagList;
	private List<QuanType> tagTypes;
	private QuanTypeAdapter tagAdapter;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weiquan_titlebar_otherbtn) {
			Intent data = new Intent();
			// getCheckItemIds gives a long array of the adapter ids of the checked rows.
			data.putExtra("tags", tagList.getCheckItemIds());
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
		setContentView(R.layout.weiquan_message_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.weiquan_listview);
		tagList = (ListView) refreshList.getRefreshableView();
		// Multiple choice mode is what lets getCheckItemIds report more than one row.
		tagList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The extra must hold a serializable List of QuanType; the cast is unchecked.
		tagTypes = (List<QuanType>) getIntent().getSerializableExtra("modelType");
		tagAdapter = new QuanTypeAdapter(this);
		tagAdapter.replaceItems(tagTypes);
		tagList.setAdapter(tagAdapter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The button comes from the title bar layout inflated in inflateToolbar; it is labelled
		// with the platform's OK string and made visible here.
		confirmButton = (Button) findViewById(R.id.weiquan_titlebar_otherbtn);
		confirmButton.setText(android.R.string.ok);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}
}
