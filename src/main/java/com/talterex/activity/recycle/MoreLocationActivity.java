/*
 * Shows nearby recycling kiosks on a Baidu map and draws a walking route to one of them. The first
 * location event centers the map, requests the kiosk list and creates the geocoder. The kiosk
 * response fills the main list and starts a reverse geocode of the current point. The nearby POIs
 * it returns fill the popup list, and the first of them becomes the reference point. Choosing
 * another POI in the popup replaces that point, and tapping a kiosk's check view searches a
 * walking route from the point to the kiosk, which the route overlay draws.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.MoreLocationAdapter;
import com.talterex.adapter.MoreLocationRecycleAdapter;
import com.talterex.baidu.WalkingRouteOverlay;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.MoreLocationBean;
import com.talterex.bean.MoreLocationRecycleBean;
import com.talterex.event.LocationEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.popupwindow.CommonPopupWindow;
import com.talterex.popupwindow.OnViewCallback;
import com.talterex.popupwindow.PopupWindowHelper;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives reverse-geocode results because onLocationEvent registers this activity as the
 * geocoder's listener.
 */
public class MoreLocationActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    private static final String TAG = "MoreLocationActivity";
    private LinearLayout change_location;
    private ListView listview;
    private TextView location_text;
    /**
     * Kiosks shown in the main list; the kiosk response clears this list and refills it.
     */
    private List<MoreLocationRecycleBean> listLocationRecycle = new ArrayList<MoreLocationRecycleBean>();
    /**
     * Nearby POIs from the reverse geocode, shown in the popup list; the choice flag marks the POI
     * currently used as the reference point.
     */
    private List<MoreLocationBean> listLocation = new ArrayList<MoreLocationBean>();
    private CommonPopupWindow commonPopupWindow;
    private MoreLocationAdapter moreLocationAdapter;
    private MoreLocationRecycleAdapter moreLocationRecycleAdapter;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private GeoCoder geoCoder;

    /**
     * Created in initView and released in onDestroy; every walking-route result arrives at the
     * listener set on it.
     */
    private RoutePlanSearch newInstance;
    private WalkingRouteOverlay overlay;

    /**
     * Reference point stored as {longitude, latitude}, and each LatLng is built as (location[1],
     * location[0]). It stays null until the first location event, then is replaced by the first
     * reverse-geocoded POI or by the POI picked in the popup.
     */
    double[] location = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_location);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "回收亭", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {

         commonPopupWindow = new CommonPopupWindow(ContextHelper.getContext(), PopupWindowHelper.Direction.BOTTOM, 0, this.titleBarHelper.getTitleBar(), R.layout.popup_more_location, new OnViewCallback() {
        @Override
        public void onView(View popupView) {
            ListView listview = (ListView) popupView.findViewById(R.id.listview);
            listview.setAdapter(moreLocationAdapter);
        }
    });

        change_location = (LinearLayout) findViewById(R.id.change_location);
        change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first fix are ignored. The adapter is refreshed before the popup
                // opens so it shows choice flags changed by onParentClick, which does not notify
                // the adapter itself.
                if (location != null){
                    moreLocationAdapter.notifyDataSetChanged();
                    commonPopupWindow.togglePopupWindow();}
            }
        });

        mMapView = (MapView) findViewById(R.id.mmap);
         mBaiduMap = mMapView.getMap();

        /**
         * 开启定位
         */
        BaiDuLocation.getInstance().start();

        listview = (ListView) findViewById(R.id.listview);
        // location is still null at this point; the adapter gets the real point later through
        // setLocation.
        moreLocationRecycleAdapter = new MoreLocationRecycleAdapter(ContextHelper.getContext(), listLocationRecycle,
                R.layout.item_more_location_recycle, location, new OnAdapterClickListener<MoreLocationRecycleBean>() {
            @Override
            public void onParentClick(MoreLocationRecycleBean dataBean) {

            }

            @Override
            public void onChildClick(View view) {
                if (view.getId() == R.id.check) {
                    // The tapped view's tag is read as the kiosk's LatLng. The start node converts
                    // the stored {lng, lat} back into LatLng(lat, lng). The search result comes
                    // back in onGetWalkingRouteResult.
                    LatLng tag=  (LatLng) view.getTag();
                    LatLng ll = new LatLng(location[1], location[0]);
                    WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
                    PlanNode stNode = PlanNode.withLocation(ll);
                    PlanNode enNode = PlanNode.withLocation(tag);
                    walkingRoutePlanOption.from(stNode);
                    walkingRoutePlanOption.to(enNode);
                    newInstance.walkingSearch(walkingRoutePlanOption);
                }
            }
        });
        listview.setAdapter(moreLocationRecycleAdapter);

        moreLocationAdapter = new MoreLocationAdapter(ContextHelper.getContext(), listLocation, R.layout.item_more_location, new OnAdapterClickListener<MoreLocationBean>() {
            // Makes the tapped POI the reference point for both the text and the kiosk adapter.
            // Every flag is cleared before this one is set, so exactly one POI stays marked.
            @Override
            public void onParentClick(MoreLocationBean dataBean) {
                location_text.setText(dataBean.location);
                location = new double[]{dataBean.latLng.longitude,dataBean.latLng.latitude};
                moreLocationRecycleAdapter.setLocation(location);

                for (MoreLocationBean Bean : listLocation){
                    Bean.choice=false;
                }
                dataBean.choice=true;
                commonPopupWindow.togglePopupWindow();
            }

            @Override
            public void onChildClick(View view) {

            }
        });

        location_text = (TextView) findViewById(R.id.location_text);

        // The same overlay is also the map's marker click listener.
        overlay = new MyWalkingRouteOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);

        newInstance = RoutePlanSearch.newInstance();
        newInstance.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // Only a result with at least one route line is drawn; anything else shows the
                // toast.
                if (walkingRouteResult != null && SearchResult.ERRORNO.RESULT_NOT_FOUND != walkingRouteResult.error
                        && walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty()) {
                    // The old route is removed before new data is set, so only one route is on the
                    // map. Only the first route line is drawn, and the map zooms to fit it.
                    overlay.removeFromMap();
                    overlay.setData(walkingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    return;
                }
                ToastHelper.makeText(getApplicationContext(), "未搜索到结果");
            }
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // geoCoder exists only after the first location event, hence the null check that follows.
        newInstance.destroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Only the kiosk URL is handled and other responses are ignored. Any exception, for example
     * from a missing url entry or a null geoCoder, is printed and swallowed.
     */
    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-kiosk")) {
                listLocationRecycle.clear();
                listLocationRecycle.addAll(JsonDataParser.parserList(bundle, MoreLocationRecycleBean.class));
                moreLocationRecycleAdapter.notifyDataSetChanged();
                // The reverse geocode of the current point feeds onGetReverseGeoCodeResult, which
                // builds the popup's POI list.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location[1], location[0])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Each POI becomes a bean holding its address and coordinates. The list is replaced, not
     * appended, and the first entry is selected. For example, with POIs A, B, C, A's address is
     * shown, A's coordinates become location, and only A has choice set.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null) {
            if (reverseGeoCodeResult.getPoiList() != null) {
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                Log.i(TAG, "这里的值:" + poiList);
                if (poiList != null && !"".equals(poiList)) {
                    listLocation.clear();
                    for (PoiInfo info: poiList   ) {
                        MoreLocationBean bean = new MoreLocationBean();
                        bean.location = info.address;
                        bean.latLng = info.location;
                        listLocation.add(bean);
                    }
                    if (listLocation.size() > 0){
                        location_text.setText(listLocation.get(0).location);
                        location = new double[]{listLocation.get(0).latLng.longitude, listLocation.get(0).latLng.latitude};
                        moreLocationRecycleAdapter.setLocation(location);
                        listLocation.get(0).choice = true;
                    }
                        // The popup adapter is refreshed even when no POI came back, so a cleared
                        // list shows up as empty.
                        moreLocationAdapter.notifyDataSetChanged();
                    }
                }
            }
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        // 只处理第一次定位结果
        if (location != null)
            return;

        // The event's array is used as {longitude, latitude}. For example, latitude 39.9 and
        // longitude 116.4 arrive as {116.4, 39.9} and center the map at LatLng(39.9, 116.4).
        location = event.getLongAndLat();
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location[1], location[0]));
        mBaiduMap.animateMapStatus(update);
        // The kiosk request is sent with longitude first, then latitude.
        web.recycleKiosk(String.valueOf(location[0]), String.valueOf(location[1]));//传递经纬度
        // The geocoder is created only here, right after the kiosk request is sent;
        // httpRequestSuccess calls it once the kiosk response arrives.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }
    /**
     * Route overlay for the walking search, returning null for both the start and terminal
     * markers.
     */
    private class MyWalkingRouteOverlay extends com.talterex.baidu.WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }
}
