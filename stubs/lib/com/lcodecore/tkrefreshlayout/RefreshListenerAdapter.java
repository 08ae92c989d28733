/*
 * Stand-in for the refresh layout library (com.lcodecore.tkrefreshlayout), written for this app:
 * what a TwinklingRefreshLayout tells when the user pulls it.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
