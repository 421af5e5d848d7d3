/*
 * Supplies region names to a wheel picker from a list of area items, drawing the labels two units
 * larger than the base adapter's default text size.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.content.Context;

import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.emall.widget.wheel.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;

public class AddressAreaWheelAdapter extends BaseWheelTextAdapter {
    ArrayList<AddressAreaItem> areas;

    public AddressAreaWheelAdapter(Context context, ArrayList<AddressAreaItem> areas) {
        super(context);
        this.areas = areas;
        setTextSize(getTextSize() + 2);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the wheel shows no rows.
        return this.areas == null ? 0 : this.areas.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside 0 to size-1 and null entries both produce an empty label.
        if ((index >= 0) && (index < this.areas.size())) {
            AddressAreaItem areaItem = this.areas.get(index);
            if (areaItem != null) {
                return areaItem.getRegion_name();
            }
        }
        return "";
    }
}
