// Plain stand-in for the Baidu search SDK's WalkingRouteLine, written for this app: one walking
// route, the straight way from its starting node to its terminal, as its one step.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

    public List<WalkingStep> getAllStep() {
        return Collections.singletonList(new WalkingStep(Arrays.asList(starting.getLocation(), terminal.getLocation())));
    }

    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
