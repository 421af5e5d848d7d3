/*
 * Opens the QuanNewItem stored in the tapped cell's tag, calling openItem in vquan mode and
 * openItemOrCheck otherwise. Both first run the same score check.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.bean.QuanNewItem;

class QuanItemTagClickListener implements View.OnClickListener {

    final QuanListAdapter2 owner;

    QuanItemTagClickListener(QuanListAdapter2 owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.vquanMode) {

            owner.openItem((QuanNewItem) v.getTag());
        } else {
            owner.openItemOrCheck((QuanNewItem) v.getTag());
        }
    }
}
