/*
 * Logs, with an onBind: prefix, the response string passed to a(String); MessageReceiver creates
 * one for each bind report.
 */
package com.briviza.mobile.weiquan.receiver;

import com.android.volley.o;
import com.briviza.mobile.weiquan.log.Logger;

class BindListener extends o<String>{

    final MessageReceiver receiver;

    BindListener(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(String response) {
        Logger.print("onBind:" + response);
    }

}
