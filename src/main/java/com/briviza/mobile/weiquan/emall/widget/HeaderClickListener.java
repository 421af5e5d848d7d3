/*
 * Click handler that passes a tap on to the list view's newClickListener as onSelect, and does
 * nothing when no callback is set.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.view.View;

/**
 *
 * 顶部点击事件
 *
 */
class HeaderClickListener implements View.OnClickListener{
    final AddHeadListview listview;
    HeaderClickListener(AddHeadListview listview){
        this.listview = listview;
    }

    @Override
    public void onClick(View v) {
        if (listview.newClickListener != null){
            listview.newClickListener.onSelect();
        }
    }
}
