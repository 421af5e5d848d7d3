/*
 * Calls requestData on the ClassifyUnionAllFragment given at construction whenever its view is
 * clicked, so a retry can reload the list.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class ClassifyUnionAllRetryClickListener implements View.OnClickListener
{
    final ClassifyUnionAllFragment owner;

    ClassifyUnionAllRetryClickListener(ClassifyUnionAllFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.requestData();
    }
}
