/*
 * Reads device location through the Baidu location client and stores GPS or network fixes as a
 * "lat,lng" string in preferences. The constructor registers this object as the listener,
 * startLocation configures and starts the client, onReceiveLocation handles each fix, and
 * stopLocation stops and releases the client.
 */
package com.briviza.mobile.weiquan.popup;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.PrefsUtil;

public class LocationHelper implements BDLocationListener {

    private LocationClient locationClient;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(this);
    }

    /**
     * 百度定位
     */
    public void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);   // 高精度
        // bd09ll selects the library's own latitude/longitude frame, so saved points are in that
        // frame.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void stopLocation() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        // The client is dropped here, so this helper cannot be started or stopped again; build a
        // new one instead.
        locationClient = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {

            StringBuilder sb = new StringBuilder();
            sb.append(location.getLatitude());  // 纬度
            sb.append(",");
            sb.append(location.getLongitude()); // 经度
            String point = sb.toString();
            Logger.log("baidu loaction", location.getLocType() + "--" + point);
            // Only GPS and network fixes are saved, e.g. a GPS fix at 30.5, 114.3 stores
            // "30.5,114.3"; any other type is only logged.
            switch (location.getLocType()) {
                case BDLocation.TypeGpsLocation:// gps
                case BDLocation.TypeNetWorkLocation:    // 网络
                    PrefsUtil.saveLocation(context, point);
                    break;
            }
        }
    }
}
