/*
 * Click handler that passes a tap on to the list view's newClickListener as onReset, and does
 * nothing when no callback is set.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.view.View;

/**
 *
 * 底部单击事件
 *
 */
class FooterClickListener implements View.OnClickListener {
    final AddHeadListview listview;
    FooterClickListener(AddHeadListview listview){
        this.listview = listview;
    }

    @Override
    public void onClick(View v) {
        if (listview.newClickListener != null){
            listview.newClickListener.onReset();
        }
    }
}
