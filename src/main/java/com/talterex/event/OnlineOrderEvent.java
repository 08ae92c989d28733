/*
 * Event carrying a refresh flag, a key and an index; the constructor replaces the field defaults
 * with the values passed in.
 */
package com.talterex.event;

//线上订单界面刷新
public class OnlineOrderEvent {
    public boolean isRefresh =false;
    public String key="";
    public int index=0;
    public OnlineOrderEvent(boolean isRefresh, String key, int index) {
        this.isRefresh = isRefresh;
        this.key = key;
        this.index = index;
    }
}
