// Plain stand-in for the Baidu map SDK's MapStatusUpdateFactory, written for this app.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }

    /**
     * Centres the map on the bounds at the largest zoom level (3 to 21) at which their larger side
     * still fits a view about four 256-pixel tiles wide (a tile spans 360 / 2^zoom degrees).
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        double zoom = span <= 0 ? 21 : Math.floor(Math.log(4 * 360 / span) / Math.log(2));
        return new MapStatusUpdate(bounds.getCenter(), (float) Math.max(3, Math.min(21, zoom)));
    }
}
