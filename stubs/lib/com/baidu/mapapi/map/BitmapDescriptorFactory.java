// Plain stand-in for the Baidu map SDK's BitmapDescriptorFactory, written for this app.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
