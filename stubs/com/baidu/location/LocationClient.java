// Stand-in for the Baidu location SDK's client: it finds no fix by itself. Test hook:
// LocationClient.deliver(fix) hands a fix to the listeners of every started client.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<LocationClient>();

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * A second start adds no second entry, so deliver reaches each listener once. Unlike the Baidu
     * client, start requests no fix.
     */
    public void start() {
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
    }

    public void stop() {
        synchronized (started) {
            started.remove(this);
        }
    }

    /** Test hook: hands the fix to every listener of every started client. */
    public static void deliver(BDLocation location) {
        List<LocationClient> clients;
        synchronized (started) {
            clients = new ArrayList<LocationClient>(started);
        }
        for (LocationClient client : clients) {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(client.listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
