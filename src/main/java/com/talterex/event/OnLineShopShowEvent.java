/*
 * Event holding one public boolean, supplied at construction.
 */
package com.talterex.event;

//社区业务界面显示 true   收入界面隐藏false
public class OnLineShopShowEvent {
    public boolean show ;

    public OnLineShopShowEvent(boolean show) {
        this.show = show;
    }
}
