/*
 * Lists a store's published daily new-goods entries and lets the user delete, share, comment on or
 * like each one. initData calls onRefresh, which reloads page 1 for the store id taken from the
 * intent. The list reply replaces the rows in the shared list and notifies the adapter. Like and
 * delete replies each trigger another refresh, so the list follows the server after every change.
 * The video player's auto-fullscreen sensor listener is registered in onResume and removed in
 * onPause, where all videos are also released.
 */
package com.talterex.mall.offline.activity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.DailyInfo;
import com.talterex.bean.LoginInfoBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.offline.adapter.OfflineNewGoodsHistoryAdapter;
import com.talterex.mall.offline.bean.OfflineNewGoodsHistoryBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class OfflineNewGoodsHistoryActivity extends BaseActivity {

    private ListView listview;
    private OfflineNewGoodsHistoryAdapter offlineNewGoodsHistoryAdapter;
    /**
     * The adapter holds this same list instance. It is therefore cleared and refilled in place
     * rather than reassigned, which keeps the adapter's reference valid.
     */
    private List<DailyInfo> list = new ArrayList<>();
    private OfflineNewGoodsHistoryBean offlineNewGoodsHistoryBean = new OfflineNewGoodsHistoryBean();
    /**
     * Reset to 1 by each refresh before the request is sent.
     */
    int page = 1;

    private SensorManager sensorManager;
    private SensorEventListener sensorEventListener;
    private String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_listview);
    }

    @Override
    public void initArgument() {
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "上新历史", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        offlineNewGoodsHistoryAdapter = new OfflineNewGoodsHistoryAdapter(ContextHelper.getContext(), list, R.layout.item_offline_new_goods_history, new OnAdapterClickListener<DailyInfo>() {
            @Override
            public void onParentClick(DailyInfo item) {

            }

            @Override
            public void onChildClick(View v) {
                // Each clicked child view is expected to carry its DailyInfo as its tag. The
                // branches below choose the action by the clicked view's id.
                DailyInfo dailyInfo = (DailyInfo) v.getTag();
                if (v.getId() == R.id.delete_layout) {
                    // Delete has no login check. Its reply triggers a refresh that removes the
                    // row.
                    web.cancleNewDay(dailyInfo.new_id);
                }else if (v.getId() == R.id.share_layout) {
                    if (!StartActivityHelper.checkLogin(OfflineNewGoodsHistoryActivity.this)) {
                        return;
                    }
                    // Share builds a payload of store id, share type, timestamp and user id,
                    // encoded by ShareHelper with keys s, m, u, t. The user id comes from the
                    // saved login object, so the login check above must pass first.
                    String stamp = UIUtils.getTimestamp();
                    String userId = DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id;
                    Bundle bundle = new Bundle();
                    bundle.putString("s", dailyInfo.store_id);
                    bundle.putString("t", ShareHelper.TYPE_OFFLINE_STORE);
                    bundle.putString("m", stamp);
                    bundle.putString("u", userId);
                    String shareParam = ShareHelper.encode(bundle, "s", "m", "u", "t");
                    // The share count is sent before the share sheet opens, so it is recorded even
                    // if the user then abandons sharing.
                    web.pushShareNum(dailyInfo.new_id);
                    ShareHelper.share(ContextHelper.getContext(), dailyInfo.new_desc,shareParam);
                }else   if (v.getId() == R.id.comment_layout) {
                    if (!StartActivityHelper.checkLogin(OfflineNewGoodsHistoryActivity.this)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    bundle.putString("id", dailyInfo.new_id);//上新为new_id
                    bundle.putString("other", dailyInfo.store_id);
                    StartActivityHelper.startCommentActivity(ContextHelper.getContext(), bundle);
                }else if (v.getId() == R.id.great_layout) {
                    // A repeat like is refused locally. Otherwise the like reply refreshes the
                    // list, which updates praise_status.
                    if (dailyInfo.praise_status) {
                        ToastHelper.makeText(ContextHelper.getContext(), "已点过赞了");
                        return;
                    }
                    web.great(dailyInfo.store_id, dailyInfo.new_id);
                }
            }
        });
        listview.setAdapter(offlineNewGoodsHistoryAdapter);

        //获取传感器管理员
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //自动重力感应监听器
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    public void initData() {
        onRefresh();
    }

    public void onRefresh(){
        page = 1;
        web.getOfflineNewGoodsHistory(store_id,page);
    }

    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        String url = resultData.getString("url");
        try {
            if(url.equals("http://api.example/api.php?cmd=UserApi/Shop-get_daily")){
                // The whole reply is parsed into the bean, and its list replaces all current rows;
                // this matches a refresh that always requests page 1.
                offlineNewGoodsHistoryBean = JsonDataParser.parserObject(resultData,OfflineNewGoodsHistoryBean.class);
                list.clear();
                list.addAll(offlineNewGoodsHistoryBean.list);
                offlineNewGoodsHistoryAdapter.notifyDataSetChanged();
            }else if(url.equals("http://api.example/api.php?cmd=UserApi/User-praise_daily")){
                onRefresh();
            }else if(url.equals("http://api.example/api.php?cmd=UserApi/OffShop-day_cancel")){
                onRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and unregistered in onPause, so the listener is active only
        // while this screen is in the foreground.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //解绑重力感应监听器
        sensorManager.unregisterListener(sensorEventListener);
        //释放所有
        JCVideoPlayer.releaseAllVideos();
    }
}
