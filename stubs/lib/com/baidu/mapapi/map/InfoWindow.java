// Plain stand-in for the Baidu map SDK's InfoWindow, written for this app: a view pinned above a
// point of the map; it is kept by BaiduMap.showInfoWindow, not drawn.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
