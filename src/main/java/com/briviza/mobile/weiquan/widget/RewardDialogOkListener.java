/*
 * OK button handler: reports the dialog's selectedAmount to its listener if one is set, then
 * dismisses the dialog in either case.
 */
package com.briviza.mobile.weiquan.widget;

import android.view.View;

class RewardDialogOkListener implements View.OnClickListener {
    final RewardDialog dialog;

    RewardDialogOkListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onRewardSelected(dialog.selectedAmount);
        }
        dialog.dismiss();
    }
}
