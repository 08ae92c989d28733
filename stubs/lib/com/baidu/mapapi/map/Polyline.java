// Plain stand-in for the Baidu map SDK's Polyline, written for this app: a line overlay through
// its points (nothing is drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
