/*
 * Receives a submitted reply: a snapshot of the image paths and the text.
 */
package com.briviza.mobile.weiquan.popup;

import java.util.List;

public interface SubmitCallback {
    //回复详情内容
    void onSubmit(List<String> localPaths, String text);
}
