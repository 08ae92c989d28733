/*
 * Lets the user pick a location on a map and shows recycling kiosks near it as markers. The start
 * position comes from a BDLocation passed in the intent or, without one, from a fresh location fix
 * delivered to onLocationEvent. Typing in the search box asks the suggestion service for matches,
 * onGetSuggestionResult turns them into clickable rows, and tapping a row recenters the map on
 * that point. Every new position leads to a recycleKiosk request, and the reply handler in
 * httpRequestSuccess replaces the markers kept in list_markers. indexAddress is shared state: each
 * new position updates it, and showCurrerLocation uses it in the label above the map point.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.baidu.location.BDLocationManager;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.MoreLocationRecycleBean;
import com.talterex.event.LocationEvent;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.DensityUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectAddressActivity extends BaseActivity implements OnGetSuggestionResultListener {
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private Button call;
    private Marker mars;
    /**
     * True until the first kiosk reply has been handled; it picks which branch of the kiosk
     * handler runs.
     */
    private boolean isFirst=true;
    /**
     * Latest suggestion list; row click listeners look items up in it by index when they are
     * tapped, so the rows must be rebuilt whenever it is replaced.
     */
    List<SuggestionResult.SuggestionInfo> allSuggestions;
    private LinearLayout ll_content;
    SuggestionSearch suggestionSearch ;
    private List<SuggestionResult.SuggestionInfo> poiSearchInfos = new ArrayList<>();
    List<MoreLocationRecycleBean> moreLocationRecycleBeans;
    private NestedScrollView scroll_view;
    TextView addressTextView;
    TextView nameTextView;
    TextView telTextView;

    private EditText et_search;
    /**
     * Markers currently on the map for kiosks, created lazily by showAllRecycle and emptied by the
     * kiosk handler before a redraw.
     */
    private List<Marker> list_markers;
    /**
     * Current position; latlngToAddress writes picked coordinates into this same object, so it
     * keeps its radius and other fields from the last fix.
     */
    private BDLocation bdlocation;

    @Override
    public void initArgument() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        indexAddress = getIntent().getStringExtra("indexAddress");
        // A passed-in location is used at once; otherwise a location request runs and the map
        // waits for onLocationEvent.
        bdlocation = (BDLocation) getIntent().getParcelableExtra("bdlocation");
        BaiDuLocation.getInstance().start();

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        if (bdlocation != null) {
                showCurrerLocation(bdlocation);
                Log.d("", "onCreate: "+bdlocation);
                // The kiosk request takes longitude first and latitude second as strings, e.g.
                // latitude 28.2 and longitude 112.9 are sent as "112.9" and "28.2".
                web.recycleKiosk(""+bdlocation.getLongitude(),""+bdlocation.getLatitude());
        } else {
            // The dialog stays up until onLocationEvent hides it.
            progressDialogHelper.showProgressDialog("定位中");
            BaiDuLocation.getInstance().startNoche();


        }
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "选择城市", false, true, BaseAF.TitleBarType.MainBackground);
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        mMapView = (MapView) findViewById(R.id.map_view);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        scroll_view = (NestedScrollView) findViewById(R.id.scroll_view);
        mBaiduMap = mMapView.getMap();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cityString = s.toString();
                //关键字搜索
                if (TextUtils.isEmpty(cityString)) {
                    //隐藏集合布局
                    ll_content.setVisibility(View.GONE);
                    scroll_view.setVisibility(View.GONE);
                    //清空集合数据
                    poiSearchInfos.clear();
                } else {
                    ll_content.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.VISIBLE);
                        // Each edit sends a new suggestion request; the results arrive in
                        // onGetSuggestionResult. citylimit(false) lets matches come from outside
                        // the given city.
                        suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(cityString).city("长沙").citylimit(false));
                }
            }
        });

    }
    @Override
    public void httpRequestStart(Bundle bundle) {
        super.httpRequestStart(bundle);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-kiosk")) {
                moreLocationRecycleBeans = JsonDataParser.parserList(bundle, MoreLocationRecycleBean.class);
                // The first kiosk response only draws markers. Later responses remove the kept
                // markers first and stop before drawing when the result is empty.
                if (isFirst){
                    isFirst=false;
                    for (int i = 0; i < moreLocationRecycleBeans.size(); i++) {
                        MoreLocationRecycleBean moreLocationRecycleBean = moreLocationRecycleBeans.get(i);
                        // A coordinate string that is not a number throws here, and the catch
                        // below then stops drawing the remaining kiosks.
                        double lat = Double.parseDouble(moreLocationRecycleBean.latitude);
                        double lng = Double.parseDouble(moreLocationRecycleBean.longitude);
                        Log.d("showAllRecycle", "moreLocationRecycleBean: " + moreLocationRecycleBean.kiosk_id+"size---"+moreLocationRecycleBeans.size());
                        showAllRecycle(lat, lng );
                    }

                }else{
                    // Old markers are removed from the map before they are forgotten, so kiosks
                    // from an earlier position do not stay visible.
                    if (!UIUtils.isListEmpty(list_markers)){
                        for (Marker marker : list_markers) marker.remove();
                        list_markers.clear();
                    }

                    if (UIUtils.isListEmpty(moreLocationRecycleBeans)){
                        Log.d("b", "httpRequestSuccess: moreLocationRecycleBeans==null");
                        return;
                    }


                    for (int i = 0; i < moreLocationRecycleBeans.size(); i++) {
                        MoreLocationRecycleBean moreLocationRecycleBean = moreLocationRecycleBeans.get(i);
                        double lat = Double.parseDouble(moreLocationRecycleBean.latitude);
                        double lng = Double.parseDouble(moreLocationRecycleBean.longitude);
                        Log.d("showAllRecycle", "moreLocationRecycleBean: " + moreLocationRecycleBean.kiosk_id+"size---"+moreLocationRecycleBeans.size());
                        showAllRecycle(lat, lng );

                    }
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the map on the given position: it turns on the location layer, shows a label above the
     * point, sets the location dot from the fix, and animates the camera there at zoom 15.
     */
    private void showCurrerLocation(BDLocation location) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        //提示框：我在当前地址附近
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        LinearLayout linearLayout = new LinearLayout(this);
        // The label view is inflated into a LinearLayout that is created here only to serve as the
        // info window content.
        View addItemView = UIUtils.addItemView(linearLayout, R.layout.map_tag_item);
        TextView map_hotel_name = (TextView) addItemView.findViewById(R.id.map_hotel_name);
        map_hotel_name.setText("我在"+indexAddress+"附近 >");
        // The -50 y offset moves the label up from the point so it sits above the location dot.
        InfoWindow mInfoWindow = new InfoWindow(linearLayout, ll, -50);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .latitude(location.getLatitude())
                .build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(15)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    /**
     * Adds one kiosk marker and records it in list_markers so the next kiosk reply can remove it.
     */
    private void showAllRecycle(double lat, double lng) {
        if (list_markers == null) list_markers = new ArrayList<>();
        Log.d("showAllRecycle", "showAllRecyclelatitude" + lat+"longtitude"+lng);
        //定义Maker坐标点

        LatLng point = new LatLng(lat, lng);

        //在地图上添加marker，并显示
        MarkerOptions ooA = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_new)).draggable(true);
        //设置添加动画
        ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
        // Draggable is turned off after the marker is added, overriding the draggable(true) given
        // in the options.
        marker.setDraggable(false);//设置不可拖到
        list_markers.add(marker);

    }
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Old rows are removed before the null check, so an empty result also clears the list on
        // screen.
        allSuggestions = suggestionResult.getAllSuggestions();
        //清空集合
        ll_content.removeAllViews();
        if (allSuggestions == null) {
            return;
        }
        //循环遍历赋值
        for (int i = 0; i < allSuggestions.size(); i++) {
            //创建自定义方法，设置子条目内容
            initItemView(UIUtils.addItemView(ll_content, R.layout.item_reciver_address_list), i);
        }
    }
    private String indexAddress;
    /**
     * 自定义方法，设置子条目布局
     */
    private void initItemView(View view, final int index) {
        LinearLayout ll_item_address = (LinearLayout) view.findViewById(R.id.ll_item_address);
        TextView tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
        TextView tv_address_name1 = (TextView) view.findViewById(R.id.tv_address_name1);
        final String key = allSuggestions.get(index).key;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, DensityUtils.dp2px(10, this), 0, 0);
        ll_item_address.setLayoutParams(linearParams);

        tv_address_name.setText(key);
        tv_address_name1.setText(allSuggestions.get(index).city+allSuggestions.get(index).district);
        ll_item_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers afterTextChanged with an empty string, which
                // hides the result area and clears poiSearchInfos.
                et_search.setText("");
                ll_content.setVisibility(View.GONE);
                scroll_view.setVisibility(View.GONE);
                // Set before the recenter so that the label drawn by showCurrerLocation shows the
                // picked key.
                indexAddress = key;
                LatLng location = allSuggestions.get(index).getPt();
                double latitude = location.latitude;
                double longitude = location.longitude;
                if (TextUtils.isEmpty(latitude+"") || TextUtils.isEmpty(longitude+"")) {
                    return;
                }
                latlngToAddress(location);
                // The kiosk reply for this point arrives after isFirst has been cleared, so it
                // replaces the existing markers instead of adding to them.
                web.recycleKiosk(""+longitude,""+latitude);
            }
        });
    }

    /**
     * Moves the map to a picked point by copying its coordinates into bdlocation and redrawing
     * through showCurrerLocation; the accuracy radius of the last fix is reused.
     */
    private void latlngToAddress(LatLng location){
        //指定坐标，是这个坐标在地图上居中
        double latitude = location.latitude;
        double longitude = location.longitude;
        bdlocation.setLatitude(latitude);
        bdlocation.setLongitude(longitude);
        showCurrerLocation(bdlocation);
    }

    /**
     * Receives the fix asked for in onCreate when no location was passed in; it replaces both
     * bdlocation and indexAddress, then loads kiosks around the new position.
     */
    @Subscribe
    public void onLocationEvent(final LocationEvent event) {
        progressDialogHelper.hideProgressDialog();
        bdlocation = event.getLocation();
        indexAddress = event.getCity();
        showCurrerLocation(bdlocation);
        web.recycleKiosk(""+bdlocation.getLongitude(),""+bdlocation.getLatitude());

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        suggestionSearch.destroy();
        BDLocationManager.getInstance().stopLoc();
    }
}
