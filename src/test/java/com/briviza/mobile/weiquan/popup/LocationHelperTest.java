/*
 * Starts the main screen, feeds location results through LocationClient.deliver, and reads back
 * the point PrefsUtil.getBaiduLbs holds. A fix is saved as "latitude,longitude", so 30.25 and
 * 120.16 become "30.25,120.16". A later fix of another type overwrites it.
 */
package com.briviza.mobile.weiquan.popup;

import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The one location fix the main screen asks for at start, saved for the push bind. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /**
     * Builds a BDLocation with only its coordinates and result type set.
     */
    private static BDLocation fix(double lat, double lng, int type) {
        BDLocation location = new BDLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setLocType(type);
        return location;
    }

    @Test
    public void aFixAfterTheStartIsSavedForThePushBind() {
        Backend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // The MAIN_RECEIVE action matches how the push and share tests start the main screen.
        Robolectric.buildActivity(MainTabsActivity.class, new Intent("com.briviza.mobile.education.MAIN_RECEIVE")).setup();

        // A GPS fix delivered after setup is the first point saved.
        LocationClient.deliver(fix(30.25, 120.16, BDLocation.TypeGpsLocation));
        assertEquals("30.25,120.16", PrefsUtil.getBaiduLbs(app));

        // A network fix replaces it; a result that is no fix (167: server error) keeps the last point.
        LocationClient.deliver(fix(31.2, 121.5, BDLocation.TypeNetWorkLocation));
        LocationClient.deliver(fix(0, 0, 167));
        assertEquals("31.2,121.5", PrefsUtil.getBaiduLbs(app));
    }
}
