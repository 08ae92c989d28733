// Plain stand-in for the Baidu search SDK's BikingRouteResult, written for this app (the stand-in plans no
// routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
