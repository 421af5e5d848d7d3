/*
 * Opens the task tagged on the clicked cell, using the context of the TaskAdapter2 that owns it.
 * One instance is attached to each cell when its holder is built.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class TaskClickListener2 implements View.OnClickListener{
    
    final TaskAdapter2 adapter;

    TaskClickListener2(TaskAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is reset on every bind, so it is the item the cell currently shows.
        TaskBean task = (TaskBean)v.getTag(R.id.tag_first);
        
        IntentLauncher.openTask(adapter.context, task);
    }
    
}
