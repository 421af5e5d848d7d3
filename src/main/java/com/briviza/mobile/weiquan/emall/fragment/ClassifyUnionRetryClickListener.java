/*
 * Calls requestData on the ClassifyUnionFragment given at construction whenever its view is
 * clicked, so a retry can reload the list.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class ClassifyUnionRetryClickListener implements View.OnClickListener
{
    final ClassifyUnionFragment owner;

    ClassifyUnionRetryClickListener(ClassifyUnionFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.requestData();
    }
}
