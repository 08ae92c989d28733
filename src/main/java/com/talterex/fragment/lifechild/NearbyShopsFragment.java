/*
 * Lists nearby shops and keeps the adapter informed of the device position. View setup builds the
 * adapter with the static latLng and the web helper, registers a location listener, starts
 * location updates, and requests the shop list with the search text and category from the
 * arguments. The first location fix received while latLng is null becomes the position and is
 * pushed to the adapter. onDestroyView removes the listener and stops location. Replies are
 * dispatched by url: the shop list is rebuilt by parserList, while follow, unfollow and like
 * replies show a toast and reload the list.
 */
package com.talterex.fragment.lifechild;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.baidu.location.BDLocationListener;
import com.talterex.baidu.location.BDLocationManager;
import com.talterex.base.BaseFragment;
import com.talterex.event.EventBusUtil;
import com.talterex.event.LifeRefreshEvent;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.fragment.adapter.NearbyShopsAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近门店Fragment
 */

public class NearbyShopsFragment extends BaseFragment implements BaseShopsFragmentImpl {
    private static final String TAG = "NearbyShopFragment";

    /**
     * Static, so one position is shared by all instances and survives a destroyed fragment. Once
     * it is set, the location callback here leaves it unchanged.
     */
    public static LatLng latLng;//地图上的自己位置

    private String cateId;

    private ListView listview;

    private List<NearbyShopsBean> list = new ArrayList<>();

    private NearbyShopsAdapter nearbyShopsAdapter;
    private BDLocationListener locationListener;

    LinearLayout ll_root_null_bg;
    TextView tv_hint_wenan;

    /**
     * Record whether the current load has already marked its first shop with is_coin equal to 1
     * and its first shop with any other value.
     */
    boolean hasFirstIsIcon = false;
    boolean hasFirstNoneIcon = false;


    @Override
    protected int getLayout() {
        return R.layout.layout_content_listview;
    }

    @Override
    protected void initChildView(View view, Bundle savedInstanceState) {
        listview = (ListView) view.findViewById(R.id.listview);
        ll_root_null_bg = (LinearLayout) view.findViewById(R.id.ll_root_null_bg);
        tv_hint_wenan = (TextView) view.findViewById(R.id.tv_hint_wenan);
        tv_hint_wenan.setTextColor(Color.parseColor("#ffffff"));

        // latLng can still be null on a first start; the location callback supplies it later
        // through notifyDataSetChanged(latLng).
        nearbyShopsAdapter = new NearbyShopsAdapter(ContextHelper.getContext(), list, R.layout.item_nearby_shops, web, latLng, new OnAdapterClickListener<NearbyShopsBean>() {
            @Override
            public void onParentClick(NearbyShopsBean bean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(nearbyShopsAdapter);
        //监听地图的位置  //这里注意一下  只有当你  （在地图上自己的位置没有的时候）  然后才能使 这里的回调设置地图上的位置
        BDLocationManager.getInstance().addListener(locationListener = new BDLocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.i(TAG, location.getLatitude() + ":" + location.getLongitude());
                // Only the first fix is used; later fixes are logged but do not move latLng.
                if (latLng == null) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    nearbyShopsAdapter.notifyDataSetChanged(latLng);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

        });
        BDLocationManager.getInstance().startLoc();
        initData();
    }

    @Override
    public void onDestroyView() {
        // The listener is detached before location stops, so its callback, which uses
        // nearbyShopsAdapter, stays off the manager once the view is gone.
        BDLocationManager.getInstance().removeListener(locationListener);
        BDLocationManager.getInstance().stopLoc();
        super.onDestroyView();
    }

    public void initData() {
        String text = null;
        if (getArguments() != null) {
            text = getArguments().getString("text");
            // Read afresh on every call, including the reloads after follow or like replies. If
            // there are no arguments, the previous cateId is reused.
            cateId = getArguments().getString("cate_id");
        }
        web.getNearbyShopList(1, 100, text, cateId);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void scrollBottom() {

    }

    @Override
    public void httpRequestStart(Bundle data) {

    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            // Each branch compares the reply's url key. A missing key throws in equals and ends in
            // the catch, so no branch runs.
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-nearby_store")) {
                parserList(JsonDataParser.parserList(data, NearbyShopsBean.class));
            }
            //关注商铺
            else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-collect_shop")) {
                ToastHelper.makeText(ContextHelper.getContext(), "关注成功");
                // Each action reloads the full list, so the changed state comes from the next
                // nearby-list reply rather than from a local edit.
                initData();
            }
            //取消关注
            else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_shop")) {
                ToastHelper.makeText(ContextHelper.getContext(), "取消关注成功");
                initData();
            }
            //点赞
            else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-praise_daily")) {
                ToastHelper.makeText(ContextHelper.getContext(), "点赞成功");
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list and marks the head of each group. For is_coin values [1, 1, 0, 0], the
     * first shop gets isIconStatus 1, the third gets 2, and the other two keep their parsed value.
     * A reply that UIUtils.isListEmpty judges empty only shows the empty view and leaves the old
     * list and the adapter as they were.
     */
    private void parserList(List<NearbyShopsBean> nearbyShopsBeans) {
        if (UIUtils.isListEmpty(nearbyShopsBeans)) {
            ll_root_null_bg.setVisibility(View.VISIBLE);
            return;
        } else {
            // Cleared only for a non-empty reply, so an empty reload keeps the earlier rows on
            // screen.
            list.clear();
            hasFirstIsIcon = false;
            hasFirstNoneIcon = false;
            for (NearbyShopsBean shop : nearbyShopsBeans) {
                // The two flags are fields and are reset at the start of each load, so every load
                // marks the first shop of each kind.
                if (shop.is_coin == 1 && !hasFirstIsIcon) {
                    shop.setIsIconStatus(1);
                    hasFirstIsIcon = true;
                } else if (shop.is_coin != 1 && !hasFirstNoneIcon) {
                    shop.setIsIconStatus(2);
                    hasFirstNoneIcon = true;
                }
                list.add(shop);
            }
            nearbyShopsAdapter.notifyDataSetChanged();
            // Posted only after the adapter has been notified of the new rows.
            EventBusUtil.post(new LifeRefreshEvent());
        }
    }

}
