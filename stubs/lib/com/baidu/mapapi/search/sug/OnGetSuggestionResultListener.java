// Plain stand-in for the Baidu search SDK's OnGetSuggestionResultListener, written for this app.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
