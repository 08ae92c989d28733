// Plain stand-in for the Baidu map SDK's Overlay, written for this app: something added to a
// BaiduMap; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
