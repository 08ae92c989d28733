// Plain stand-in for the Baidu geocoding service, written for this app. A reverse geocode answers,
// on the main thread, with the nearest place of the stand-in's small place list (see PlaceList).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceList.Place nearest = null;
        for (PlaceList.Place place : PlaceList.get()) {
            if (nearest == null || PlaceList.distance(option.location, place.location)
                    < PlaceList.distance(option.location, nearest.location)) {
                nearest = place;
            }
        }
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo info = new PoiInfo();
            // The address here is city, district and name run together with no separator, and the
            // list holds this single place, where the SDK can return several nearby places.
            info.address = nearest.city + nearest.district + nearest.name;
            info.location = nearest.location;
            result.poiList = new ArrayList<>();
            result.poiList.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
