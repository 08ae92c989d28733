/*
 * Wraps one Baidu LocationClient for the whole app. The private constructor sets high accuracy,
 * bd09ll coordinates, address lookup and GPS. It then registers one callback that converts each
 * fix and fans it out to the listeners. startLoc and stopLoc drive the client, while addListener
 * and removeListener choose who hears the fixes.
 */
package com.talterex.baidu.location;

import android.location.Location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talterex.utils.ContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one Baidu location client. Every fix is handed to the added listeners as an
 * android.location.Location; stopLoc stops the client until the next start.
 */
public class BDLocationManager {

    /**
     * Created lazily by the synchronized getInstance, so at most one client exists.
     */
    private static BDLocationManager instance;

    private LocationClient locationClient;
    private List<BDLocationListener> listeners = new ArrayList<>();

    private BDLocationManager() {
        // Uses the application context, so no activity is held by the client.
        locationClient = new LocationClient(ContextHelper.getContext().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are Baidu's bd09ll, so the Location objects carry those, not raw GPS values.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                // Only latitude, longitude and accuracy (the fix radius) are copied; the city and
                // address stay on the BDLocation.
                Location location = new Location("baidu");
                location.setLatitude(bdLocation.getLatitude());
                location.setLongitude(bdLocation.getLongitude());
                location.setAccuracy(bdLocation.getRadius());
                // Iterating a copy lets a listener remove itself during the callback without
                // breaking the loop.
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public static synchronized BDLocationManager getInstance() {
        if (instance == null) {
            instance = new BDLocationManager();
        }
        return instance;
    }

    /**
     * The client, for the helpers that want the full Baidu fix (city, address).
     */
    public LocationClient getLocationClient() {
        return locationClient;
    }

    public void addListener(BDLocationListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified at most once per fix.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the client, or asks a started one for a fresh fix.
     */
    public void startLoc() {
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    public void stopLoc() {
        locationClient.stop();
    }
}
