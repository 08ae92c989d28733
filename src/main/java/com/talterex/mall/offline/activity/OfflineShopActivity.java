/*
 * Shows one offline store's details, its complaint list and its leave-message counts, and links
 * out to payment, complaints, history, calls, video and map navigation. The store id comes from
 * the launching intent. The three requests in initData, the tab clicks and the follow and message
 * buttons all answer through httpRequestSuccess, which picks a branch by the response URL and
 * updates the views and fields. Several click handlers do nothing until the store-info response
 * has filled offlineShopBean. The accelerometer listener for auto-fullscreen video is registered
 * in onResume and removed in onPause.
 */
package com.talterex.mall.offline.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.DailyInfo;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.fragment.lifechild.NearbyShopsFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.SuperviseActivity;
import com.talterex.mall.adapter.UserShowComplaintShopAdapter;
import com.talterex.mall.bean.ComplaintShopBean;
import com.talterex.mall.offline.bean.OfflineShopBean;
import com.talterex.mall.offline.bean.ShopLabelListBean;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.MapHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ListViewFitScrollView;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OfflineShopActivity extends BaseActivity {
    private UserShowComplaintShopAdapter complaintShopAdapter;
    /**
     * The adapter is given this same list instance, so the complaint response clears and refills
     * it in place rather than replacing it, which keeps the adapter's view of it current.
     */
    private List<ComplaintShopBean> list = new ArrayList<>();

    private String store_id;
    private ListViewFitScrollView listview;
    TextView viewUndo;
    TextView viewDone;
    private TextView location;
    private LinearLayout pay_desk;

    private LinearLayout complaint;
    private LinearLayout history;
    private TextView shop_name;
    private TextView shop_time;
    private TextView shop_info;
    private TextView shop_phone;
    private TextView message_handed;
    private TextView message_unhanded;
    private LinearLayout call;
    private ImageView logo;
    private EditText leave_message;
    private TextView tv_play;
    private Button leave_message_button;
    /**
     * Stays null until the store-info response arrives; the pay, call and address handlers return
     * early while it is null.
     */
    private OfflineShopBean offlineShopBean;
    private String fortune_ratio;
    /**
     * Read from the intent; when true, the store-info response focuses the message box and forces
     * the keyboard open.
     */
    private boolean showSoftInput = false;
    private List<ShopLabelListBean> shopLabelListBeans = new ArrayList<>();
    private TextView tag;
    private TextView comment;
    private Button focus;
    private LinearLayout ll_address;
    String longitude;
    String latitude;
    /**
     * The user's position, copied once from NearbyShopsFragment's static field in onCreate;
     * navigation is refused while it is null.
     */
    LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_shop);
        // Later changes to the fragment's static field are not seen here, because only this copy
        // is read afterwards.
        latLng = NearbyShopsFragment.latLng;
        viewUndo = (TextView) findViewById(R.id.tab_undo);
        viewDone = (TextView) findViewById(R.id.tab_done);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        viewUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already active does nothing, so the same list is not
                // fetched twice.
                if (type == 0) {
                    return;
                }

                viewUndo.setSelected(false);
                viewDone.setSelected(true);
                type = 0;
                loadListData();
            }
        });

        viewDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    return;
                }

                viewUndo.setSelected(true);
                viewDone.setSelected(false);
                type = 1;
                loadListData();
            }
        });

        // type starts at -1, so this first click always passes the guard, sets type to 0 and loads
        // the list for that tab.
        viewUndo.performClick();
        // message_handed is assigned only in initView, so this line needs initView to have run
        // before it; the counts stay blank until the message-count response fills them.
        message_handed.setText("");
        message_unhanded.setText("");

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlineShopBean == null) {
                    return;
                }
                if (latLng == null) {

                    ToastHelper.makeText(ContextHelper.getContext(), "没定位，无法导航");
                    return;
                }

                // With no map app in the returned list, the else branch shows a toast and no
                // dialog opens.
                List<TextChoiceBean> list = MapHelper.getAvailableMapList(ContextHelper.getContext());
                if (list.size() > 0) {
                    DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "选择地图", "", new DialogHelper.OnTextChoiceListener() {
                        @Override
                        public void onChoice(TextChoiceBean textChoiceBean) {
                            // The chosen item's id picks the map app: "1" also passes the store's
                            // street address, "2" and "3" pass only coordinates, and any other id
                            // does nothing. Every branch orders each pair as longitude, then
                            // latitude.
                            switch (textChoiceBean.id) {
                                case "1":
                                    double firstLat = latLng.longitude;
                                    double firstLon = latLng.latitude;
                                    double lat0[] = {firstLat, firstLon};
                                    String lat1[] = {longitude,latitude};
                                    String newaddress = offlineShopBean.mall_address;
                                    MapHelper.showBaiduMap(ContextHelper.getContext(), lat0, lat1, newaddress);
                                    break;
                                case "2":
                                    double lat02[] = { latLng.longitude, latLng.latitude};
                                    String lat12[] = {longitude,latitude};
                                    MapHelper.showGaoMap(ContextHelper.getContext(), lat02, lat12);
                                    break;
                                case "3":
                                    double lat03[] = { latLng.longitude, latLng.latitude};
                                    String lat13[] = {longitude,latitude};
                                    MapHelper.showTentcentMap(ContextHelper.getContext(), lat03, lat13);
                                    break;
                            }


                        }
                    });

                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "您没有安装地图软件，无法导航！", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * page is never changed in this class, so this always asks for the first page of complaints of
     * the current type; the result lands in the complaint_list branch of httpRequestSuccess.
     */
    void loadListData() {
        web.complaintShop(page, type, store_id);
    }

    int page = 1;
    /**
     * -1 means no tab is chosen yet; 0 and 1 are set by the two tab handlers.
     */
    int type = -1;

    @Override
    public void initArgument() {
        store_id = getIntent().getStringExtra("store_id");
        // Defaults to false when the extra is absent.
        showSoftInput = getIntent().getBooleanExtra("showSoftInput", false);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        location = (TextView) findViewById(R.id.location);
        tv_play = (TextView) findViewById(R.id.tv_play);
        listview = (ListViewFitScrollView) findViewById(R.id.listview);
        // The click handler opens complaint details with type 2 and userType 2, passing the
        // clicked row's complaint_id.
        complaintShopAdapter = new UserShowComplaintShopAdapter(ContextHelper.getContext(), list, R.layout.item_compliant_user_shop, type, new OnAdapterClickListener<ComplaintShopBean>() {
            @Override
            public void onParentClick(ComplaintShopBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("userType", 2);
                bundle.putString("complaint_id", bean.complaint_id);
                StartActivityHelper.startCompliantDetailActivity(ContextHelper.getContext(), bundle);
            }

            @Override
            public void onChildClick(View view) {

            }
        });

        listview.setAdapter(complaintShopAdapter);
        pay_desk = (LinearLayout) findViewById(R.id.pay_desk);
        pay_desk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlineShopBean == null) {
                    return;
                }
                String logo = offlineShopBean.store_logo;
                String name = offlineShopBean.store_name;
                // The analytics event is logged only once store info has loaded, because of the
                // null check above.
                MobclickAgent.onEvent(OfflineShopActivity.this, "desktop", "desktop");
                // fortune_ratio, logo and name all come from the store-info response, which the
                // null check above guarantees has been received.
                StartActivityHelper.startOfflinePayDeskActivity(ContextHelper.getContext(), store_id, fortune_ratio, logo, name);
            }
        });
        complaint = (LinearLayout) findViewById(R.id.complaint);
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "投诉");
                // type 1 together with the store_id marks the feedback screen as a complaint about
                // this store.
                bundle.putInt("type", 1);

                bundle.putString("store_id", store_id);
                StartActivityHelper.startFeedbackActivity(ContextHelper.getContext(), bundle);
            }
        });
        history = (LinearLayout) findViewById(R.id.history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("store_id", store_id);
                StartActivityHelper.startOfflineNewGoodsHistoryActivity(ContextHelper.getContext(), bundle);
            }
        });
        shop_name = (TextView) findViewById(R.id.shop_name);
        shop_time = (TextView) findViewById(R.id.shop_time);
        shop_info = (TextView) findViewById(R.id.shop_info);
        shop_phone = (TextView) findViewById(R.id.shop_phone);
        call = (LinearLayout) findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlineShopBean == null) {
                    return;
                }
                CallPhoneHelper.callPhone(ContextHelper.getContext(), offlineShopBean.link_tel);
            }
        });
        logo = (ImageView) findViewById(R.id.logo);
        leave_message = (EditText) findViewById(R.id.leave_message);
        leave_message_button = (Button) findViewById(R.id.leave_message_button);
        leave_message_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box is empty the request is not sent.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), leave_message)) {
                    return;
                }
                web.leaveMessage(store_id, TextHelper.getValue(leave_message));
            }
        });
        jcVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);

        sensorManager = (SensorManager) getSystemService(getApplicationContext().SENSOR_SERVICE);
        // This listener does nothing until onResume registers it with the accelerometer.
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();//重力感应的时候调用的函数，
        message_handed = (TextView) findViewById(R.id.message_handed);
        message_unhanded = (TextView) findViewById(R.id.message_unhanded);
        tag = (TextView) findViewById(R.id.tag);
        comment = (TextView) findViewById(R.id.comment);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperviseActivity.start(ContextHelper.getContext(), store_id);
            }
        });
        focus = (Button) findViewById(R.id.focus);
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NearbyShopsBean shopsBean = new NearbyShopsBean();
                // dailyInfo is built only in the store-info branch, so before that response
                // arrives the video screen receives a null daily_info.
                shopsBean.daily_info = dailyInfo;
                StartActivityHelper.startVidePlayActivityForStore(OfflineShopActivity.this,shopsBean);
            }
        });
    }

    @Override
    public void initData() {
        // These three requests run in no set order; each reply is handled by its own URL branch,
        // so the views fill in independently.
        web.getNearbyShopInfo(store_id);
        web.getShopLabelList(store_id);
        web.getShopMessageNum(store_id);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Every branch compares the full request URL, so a URL that matches no branch is
            // ignored. Any exception, such as a missing "url" entry or a parse error, is caught
            // and printed, and the views it had not reached yet are left unchanged.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_offline_base_shop")) {
                offlineShopBean = JsonDataParser.parserObject(bundle, OfflineShopBean.class);
                String is_coin = offlineShopBean.is_coin;
                fortune_ratio = offlineShopBean.fortune_ratio;
                longitude = offlineShopBean.longitude;
                latitude = offlineShopBean.latitude;
                // The pay desk is shown only when is_coin is exactly "1"; null or any other value
                // hides it.
                pay_desk.setVisibility("1".equals(is_coin)?View.VISIBLE:View.GONE);

                shop_name.setText(offlineShopBean.store_name);
                showCommonTitle(true, offlineShopBean.store_name, false, true, BaseAF.TitleBarType.MainBackground);

                shop_time.setText("入驻时间：" + offlineShopBean.add_time);
                shop_info.setText(offlineShopBean.store_desc);
                shop_phone.setText("联系商家：" + offlineShopBean.link_tel);
                location.setText(offlineShopBean.mall_province + offlineShopBean.mall_city + offlineShopBean.mall_district + offlineShopBean.mall_address);
                Glide1.with(this).load(offlineShopBean.store_logo).into(logo);
                // This branch runs again after each follow or unfollow because those branches
                // re-request store info, so the label and the click listener are rebuilt from the
                // fresh collection_status each time.
                focus.setText(offlineShopBean.collection_status ? "取消关注" : "关注");
                focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in goes no further, so no follow request is
                        // sent.
                        if (!StartActivityHelper.checkLogin(OfflineShopActivity.this))
                            return;
                        if (offlineShopBean.collection_status) {
                            web.cancelFocusOfflineShop(store_id);
                        } else
                            web.focusOfflineShop(store_id);
                    }
                });
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // This also runs on every store-info reload, so after a follow change the keyboard
                // is forced open or hidden again according to showSoftInput.
                if (showSoftInput) {
                    leave_message.requestFocus();
                    imm.showSoftInput(leave_message, InputMethodManager.SHOW_FORCED);
                } else
                    imm.hideSoftInputFromWindow(leave_message.getWindowToken(), 0);

                dailyInfo = new DailyInfo();
                // Carries overall_view into the object that the play button hands to the video
                // screen.
                dailyInfo.new_view = offlineShopBean.overall_view;
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-store_message_list")) {
                leave_message.setText("");
                // Clears the text box and then re-requests the handled and unhandled counts so the
                // two labels match the new message.
                web.getShopMessageNum(store_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-complaint_list")) {
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, ComplaintShopBean.class));
                complaintShopAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-push_message")) {
                // Requests the first page of leave messages, ten per page.
                web.getLeaveMessageList(store_id, 1, 10);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-message_num")) {
                JSONObject num = new JSONObject(bundle.getString("json"));
                // optString returns an empty string for a missing key, so an absent count shows
                // only the label prefix.
                message_handed.setText("已处理留言：" + num.optString("handed_num"));
                message_unhanded.setText("未处理留言：" + num.optString("unhanded_num"));
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-label_list")) {
                shopLabelListBeans.clear();
                // The clear empties the old list, then the field is replaced by the newly parsed
                // list.
                shopLabelListBeans = JsonDataParser.parserList(bundle, ShopLabelListBean.class);
                StringBuffer sb = new StringBuffer();
                for (ShopLabelListBean shopLabelListBean :shopLabelListBeans) {
                    if (!TextHelper.isEmpty(shopLabelListBean.label_name)) {
                        // Blank names are skipped and a comma is placed only between names, so
                        // labels "A", "", "B" give "A,B".
                        sb.append((sb.length() > 0 ? "," : "") + shopLabelListBean.label_name);
                    }
                }
                tag.setText(sb);

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-collect_shop")) {
                ToastHelper.makeText(ContextHelper.getContext(), "关注成功");
                // Re-fetching store info updates collection_status, which flips the button label
                // back through the store-info branch.
                web.getNearbyShopInfo(store_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_shop")) {
                ToastHelper.makeText(ContextHelper.getContext(), "取消关注成功");
                web.getNearbyShopInfo(store_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private JCVideoPlayerStandard jcVideoPlayer;
    private SensorManager sensorManager;
    private SensorEventListener sensorEventListener;
    DailyInfo dailyInfo;

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity is not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, matched by unregisterListener in onPause, so the listener is only
        // attached while the screen is in the foreground.
        Sensor accelerometerSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //当然也可以加快它的频率，最快频率：SensorManager.SENSOR_DELAY_FASTEST
        sensorManager.registerListener(sensorEventListener,
                accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Stops and releases every player when the activity leaves the foreground, alongside
        // removing the sensor listener.
        JCVideoPlayer.releaseAllVideos();
    }



}
