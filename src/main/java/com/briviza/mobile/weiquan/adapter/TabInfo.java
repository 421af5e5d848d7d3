/*
 * Describes one pager tab: its lookup tag, the fragment class name and arguments used to build it,
 * and its page position.
 */
package com.briviza.mobile.weiquan.adapter;

import android.os.Bundle;

class TabInfo {

    String tag;
    int position;
    String className;
    Bundle args;

    public TabInfo(String tag, String className, Bundle args, int position) {
        this.tag = tag;
        this.position = position;
        this.className = className;
        this.args = args;
    }
}
