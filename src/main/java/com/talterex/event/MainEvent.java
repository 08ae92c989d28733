/*
 * Event carrying a target index and a flag for whether to show the shop. The fields default to 0
 * and false, but the only constructor sets both.
 */
package com.talterex.event;

public class MainEvent {
    int index=0;
    boolean showShop=false;

    public MainEvent(int index,boolean showShop) {
        this.index=index;
        this.showShop=showShop;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowShop() {
        return showShop;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowShop(boolean showShop) {
        this.showShop = showShop;
    }
}
