// Plain stand-in for the Baidu location SDK's BDAbstractLocationListener, written for this app:
// receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
