// Plain stand-in for the Baidu search SDK's PoiInfo, written for this app: a place found by a
// search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String address;
    public LatLng location;
}
