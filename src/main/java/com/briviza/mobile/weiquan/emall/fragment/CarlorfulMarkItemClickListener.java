/*
 * Opens the mark-grid screen for one CarlorfulMarkItem when its view is clicked, using the host
 * activity of the ClassifyGridFragment given at construction.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.CarlorfulMarkItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;

class CarlorfulMarkItemClickListener implements View.OnClickListener
{
    final ClassifyGridFragment fragment;
    final CarlorfulMarkItem item;

    CarlorfulMarkItemClickListener(ClassifyGridFragment fragment, CarlorfulMarkItem item)
    {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // A null item makes the click do nothing.
        if (item != null)
        {
            Navigator.openCarlorfulMarkGrid(fragment.hostActivity, item, "2");
        }
    }
}
