/*
 * Lets the user pick a province, a city and an optional district on three linked wheels, then
 * returns their ids and a joined name. The region tree comes from RegionDataHelper. Each wheel's
 * onChanged stores its index and rebuilds the wheels below it, so the three indices track the
 * user's last choice on each wheel. Confirm reads that path, falls back when a level is missing,
 * and finishes with RESULT_OK.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.emall.adapter.AddressAreaWheelAdapter;
import com.briviza.mobile.weiquan.emall.bean.AddressAreaItem;
import com.briviza.mobile.weiquan.emall.data.RegionDataHelper;
import com.briviza.mobile.weiquan.emall.widget.wheel.OnWheelChangedListener;
import com.briviza.mobile.weiquan.emall.widget.wheel.WheelView;
import com.briviza.mobile.weiquan.util.ToastUtil;

import java.util.ArrayList;

public class SelectRegionActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private ArrayList<AddressAreaItem> regions;
    /**
     * Indices into regions, into the chosen province's city list and into that city's district
     * list; each is set only by onChanged for its own wheel.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_cancel:
                finish();
                break;
            case R.id.region_confirm:
                // Without a loaded region list or a valid province index, the user gets a prompt
                // to choose a city and the screen stays open.
                if (regions != null && regions.size() > provinceIndex) {
                    String provinceName = regions.get(provinceIndex).getRegion_name();
                    String provinceId = regions.get(provinceIndex).getRegion_id();
                    // A province without a city list only shows its name and stays open.
                    if (regions.get(provinceIndex).getList() == null || regions.get(provinceIndex).getList().size() <= cityIndex) {
                        //只有省，没有市
                        ToastUtil.show(SelectRegionActivity.this, provinceName);
                        break;
                    }
                    ArrayList<AddressAreaItem> districts = regions.get(provinceIndex).getList().get(cityIndex).getList();
                    String cityName = regions.get(provinceIndex).getList().get(cityIndex).getRegion_name();
                    String cityId = regions.get(provinceIndex).getList().get(cityIndex).getRegion_id();
                    String regionresult = "";
                    String districtId = "";
                    // The district part is optional. With a district, the result reads "P - C - D"
                    // and carries the district id; without one it reads "P - C" and districtId
                    // stays empty. For example, province A, city B and district C give "A - B -
                    // C".
                    if (districts != null && districts.size() > districtIndex) {
                        String districtName = districts.get(districtIndex).getRegion_name();
                        districtId = districts.get(districtIndex).getRegion_id();
                        regionresult = provinceName + " - " + cityName + " - " + districtName;
                    } else {
                        regionresult = provinceName + " - " + cityName;
                    }
                    // Returns the three ids and the display text under the keys provinceId,
                    // cityId, districtId and region, then closes.
                    Intent intent = new Intent();
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("region", regionresult);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(SelectRegionActivity.this, "请选择城市");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_select_region_layout);
        initViews();
    }

    private void initViews() {
        Button cancelBtn = (Button) findViewById(R.id.region_cancel);
        Button confirmBtn = (Button) findViewById(R.id.region_confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        loadRegions();
    }

    /**
     * Loads the region tree and puts the provinces on the first wheel, with seven visible rows on
     * each wheel. It then fills the city and district wheels for the first province.
     */
    private void loadRegions() {
        regions = RegionDataHelper.getInstance().getRegions();
        AddressAreaWheelAdapter adapter = new AddressAreaWheelAdapter(this, regions);
        provinceWheel.setViewAdapter(adapter);
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        provinceWheel.setCurrentItem(0);
        updateCities();
        updateDistricts();
    }

    private void updateDistricts() {
        if (regions != null && regions.size() > 0) {
            // Uses the chosen province's city list and the chosen city; without them the district
            // wheel gets no items.
            ArrayList<AddressAreaItem> cities = regions.get(provinceIndex).getList();
            ArrayList<AddressAreaItem> items = null;
            if (cities != null && cities.size() > cityIndex) {
                items = cities.get(cityIndex).getList();
            }
            AddressAreaWheelAdapter adapter = new AddressAreaWheelAdapter(this, items);
            districtWheel.setViewAdapter(adapter);
            districtWheel.setCurrentItem(0);
        }
    }

    /**
     * Rebuilds the city wheel from the current province's list and moves it to the first row, then
     * rebuilds the districts, which depend on the city.
     */
    private void updateCities() {
        if (regions != null && regions.size() > 0) {
            ArrayList<AddressAreaItem> items = regions.get(provinceIndex).getList();
            AddressAreaWheelAdapter adapter = new AddressAreaWheelAdapter(this, items);
            cityWheel.setViewAdapter(adapter);
            cityWheel.setCurrentItem(0);
            updateDistricts();
        }
    }

    /**
     * A province change rebuilds cities and districts, a city change rebuilds districts only, and
     * a district change just records the index.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            provinceIndex = newValue;
            updateCities();
        } else if (wheel == cityWheel) {
            cityIndex = newValue;
            updateDistricts();
        } else if (wheel == districtWheel) {
            districtIndex = newValue;
        }
    }
}
