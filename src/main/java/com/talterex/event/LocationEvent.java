/*
 * Wraps a Baidu fix for posting. The getters read straight from it, so a null location makes
 * getCity and getLongAndLat throw.
 */
package com.talterex.event;

import com.baidu.location.BDLocation;

/**
 * A location fix.
 */
public class LocationEvent {
    private BDLocation location;

    public LocationEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }

    public String getCity() {
        return location.getCity();
    }

    /**
     * {longitude, latitude}.
     */
    public double[] getLongAndLat() {
        // Index 0 is longitude and index 1 is latitude.
        return new double[]{location.getLongitude(), location.getLatitude()};
    }
}
