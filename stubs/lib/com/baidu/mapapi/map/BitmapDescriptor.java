// Plain stand-in for the Baidu map SDK's BitmapDescriptor, written for this app: names the image
// of a marker (a drawable resource id); nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
