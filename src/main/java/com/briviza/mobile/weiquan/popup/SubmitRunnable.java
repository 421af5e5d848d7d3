/*
 * Runs the owning popup's submit, so the editor action submits like the OK button.
 */
package com.briviza.mobile.weiquan.popup;

class SubmitRunnable implements Runnable {

    final DetailBarPopup owner;

    SubmitRunnable(DetailBarPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.submit();
    }

}
