/*
 * When the header's stub inflates, routes clicks on the inflated view to the UITaskHeaderView and
 * stores its hint TextView in alertView, which stays unset until then.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.briviza.mobile.education.R;

class TaskHeaderInflateListener implements ViewStub.OnInflateListener {
    final UITaskHeaderView view;

    TaskHeaderInflateListener(UITaskHeaderView view) {
        this.view = view;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        inflated.setOnClickListener(view);
        view.alertView = (TextView) inflated.findViewById(R.id.tv_task_unlogin_hint);
    }
}
