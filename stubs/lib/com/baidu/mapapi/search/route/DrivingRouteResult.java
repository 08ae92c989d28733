// Plain stand-in for the Baidu search SDK's DrivingRouteResult, written for this app (the stand-in plans no
// routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
