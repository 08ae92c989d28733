// Plain stand-in for the Baidu search SDK's WalkingRouteLine, written for this app: one walking
// route (the stand-in's route search never returns one).
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
}
