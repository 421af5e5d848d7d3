/*
 * Turns the status from an update check into toasts on SettingActivity. Every status is logged
 * first, and the UpdateResponse argument is never read.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {
    final SettingActivity activity;

    SettingUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        Logger.d("onUpdateReturned-" + i);
        // Statuses 2 and 3 share the network-error toast, and any other status shows nothing
        // beyond the log line.
        switch (i) {
            case 1: { // has no update
                ToastUtil.showToast(activity, R.string.str_already_update_version);
                break;
            }
            case 2:
            case 3: {
                ToastUtil.showToast(activity, R.string.str_network_connection_error);
                break;
            }
        }
    }
}
