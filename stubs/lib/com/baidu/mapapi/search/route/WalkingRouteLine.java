// Plain stand-in for the Baidu search SDK's WalkingRouteLine, written for this app: one walking
// route, the straight way from its starting node to its terminal.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class WalkingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;

    WalkingRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
