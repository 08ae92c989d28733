/*
 * Draws a walking route on a BaiduMap. setData stores the route line, and addToMap builds a
 * polyline from start through every step's waypoints to the terminal, plus optional end markers.
 * Every overlay it adds is recorded in one list. removeFromMap and onMarkerClick both work from
 * that list, so markers count as this route's only while they are recorded.
 */
package com.talterex.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one walking route on a BaiduMap: its line, and the start and terminal markers that
 * subclasses choose (null: none). The overlays it added are taken off again by removeFromMap, and
 * a tap on one of them is taken as handled.
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    private WalkingRouteLine mRouteLine;
    /**
     * Records every overlay that addToMap added, for removal and for click matching.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        this.mRouteLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        // Returning null means no start marker is drawn; subclasses override this to supply an
        // icon.
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        // Calling this before setData, or with no map, does nothing.
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng terminal = mRouteLine.getTerminal().getLocation();
        // Point order is start, then each step's waypoints in step order, then terminal. For
        // example, two steps with 3 and 2 waypoints give 7 points.
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        if (mRouteLine.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
                // Steps without waypoints are skipped rather than breaking the line.
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        points.add(terminal);
        // Each call appends new overlays without removing earlier ones, so call removeFromMap
        // before drawing again.
        mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions().points(points)));
        if (getStartMarker() != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker())));
        }
        if (getTerminalMarker() != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(terminal).icon(getTerminalMarker())));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Clearing the list makes a second call a no-op and stops old markers from matching in
        // onMarkerClick.
        mOverlayList.clear();
    }

    /** Centres and zooms the map so that the whole route shows. */
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        // The bounds span only the start and terminal points; waypoints are not included.
        LatLngBounds bounds = new LatLngBounds.Builder().include(mRouteLine.getStarting().getLocation())
                .include(mRouteLine.getTerminal().getLocation()).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true only for a marker this overlay added and still records.
        return mOverlayList.contains(marker);
    }
}
