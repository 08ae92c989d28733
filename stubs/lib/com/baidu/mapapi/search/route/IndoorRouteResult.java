// Plain stand-in for the Baidu search SDK's IndoorRouteResult, written for this app (the stand-in plans no
// routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
