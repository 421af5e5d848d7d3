/*
 * Logs each focus change of the popup's input field at debug level and does nothing else.
 */
package com.briviza.mobile.weiquan.popup;

import android.view.View;

import com.briviza.mobile.weiquan.log.Logger;

class FocusLogListener implements View.OnFocusChangeListener {

    final DetailBarPopup owner;

    FocusLogListener(DetailBarPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("onFocusChange:" + hasFocus);
    }

}
