/*
 * Update-dialog button listener. A status of 6 finishes MainActivity and then ends the whole
 * process with System.exit(0); any other status does nothing.
 */
package com.briviza.mobile.weiquan.activity;

import com.umeng.update.UmengDialogButtonListener;

class ExitDialogListener implements UmengDialogButtonListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        if (status == 6) {
            activity.finish();
            System.exit(0);
        }
    }
}
