package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;

/**
 * Dialog-themed notice of a finished task: its title, text and the points it earned.
 */
public class TaskDialogActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_task_dialog_layout);
        Intent intent = getIntent();
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        TextView contentView = (TextView) findViewById(R.id.dialog_content);
        TextView scoreView = (TextView) findViewById(R.id.dialog_score);
        titleView.setText(intent.getStringExtra("dialog_title"));
        contentView.setText(intent.getStringExtra("dialog_content"));
        scoreView.setText(getString(R.string.str_task_dialog_score,
                intent.getStringExtra("dialog_score")));
        findViewById(R.id.dialog_close).setOnClickListener(this);
    }
}
