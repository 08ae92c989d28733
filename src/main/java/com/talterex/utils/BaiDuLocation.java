package com.talterex.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.talterex.baidu.location.BDLocationManager;
import com.talterex.event.EventBusUtil;
import com.talterex.event.LocationEvent;

/**
 * Locates the user with the app's Baidu location client (BDLocationManager's) and posts every fix
 * as a LocationEvent. start() answers at once with the last fix when there is one; startNoche()
 * always asks for a fresh fix.
 */
public class BaiDuLocation {

    private static BaiDuLocation instance;

    private LocationClient locationClient;
    private BDLocation lastLocation;

    private BaiDuLocation() {
        locationClient = BDLocationManager.getInstance().getLocationClient();
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                lastLocation = location;
                EventBusUtil.post(new LocationEvent(location));
            }
        });
    }

    public static synchronized BaiDuLocation getInstance() {
        if (instance == null) {
            instance = new BaiDuLocation();
        }
        return instance;
    }

    public void start() {
        if (lastLocation != null) {
            EventBusUtil.post(new LocationEvent(lastLocation));
            return;
        }
        startNoche();
    }

    public void startNoche() {
        BDLocationManager.getInstance().startLoc();
    }
}
