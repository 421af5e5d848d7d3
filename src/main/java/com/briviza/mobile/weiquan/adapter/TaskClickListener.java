/*
 * Handles taps in the TASK_LIST module: it reads the tapped TaskBean and opens it through
 * IntentLauncher with the home page adapter's context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.util.IntentLauncher;

class TaskClickListener implements AdapterView.OnItemClickListener {
    final HomePageAdapter homePage;

    TaskClickListener(HomePageAdapter homePageAdapter) {
        this.homePage = homePageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast throws ClassCastException if the task adapter yields anything other than
        // TaskBean.
        TaskBean model = (TaskBean) parent.getItemAtPosition(position);
        IntentLauncher.openTask(homePage.context, model);
    }
}
