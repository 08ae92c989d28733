/*
 * Shows the recycling home screen: an image banner, a scrolling list of violation notices,
 * store-wide totals, the signed-in user's own totals, a city label and a QR-code dialog.
 * initChildView binds the views and sends the banner, totals and violation requests. onResume
 * sends the user-totals request when a saved login has a user id. Every response comes back
 * through httpRequestSuccess, which chooses a branch by the request url and fills the matching
 * views. qrCodeStr, bitmap and dialog form a cache tied to the login's feed_code:
 * loadUserSumRubbish clears it when the code changes, and showDragQrCodeDialog rebuilds it on the
 * next click.
 */
package com.talterex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.baidu.location.BDLocationManager;
import com.talterex.base.BaseFragment;
import com.talterex.bean.LoginInfoBean;
import com.talterex.bean.ShopTotalUser;
import com.talterex.bean.UserSumRubbish;
import com.talterex.event.LocationEvent;
import com.talterex.fragment.Bean.BannerBean;
import com.talterex.fragment.Bean.ViolationBean;
import com.talterex.fragment.adapter.ViolationBannerAdapter;
import com.talterex.glide.GlideRoundTransform;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.view.BannerView;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.taobao.library.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the adapter's click listener so that taps on violation items arrive at
 * onClick(ViolationBean).
 */
public class RecycleFragment extends BaseFragment implements ViolationBannerAdapter.OnVerticalBannerViewClickListener {


    private static final String TAG = "RecycleFragment";
    private BannerView bannerView;
    /**
     * getView in the banner listener reads this list by position, so responses clear and refill it
     * rather than replacing the reference.
     */
    private List<BannerBean> bannerBeans=new ArrayList<>();
    private List<ViolationBean> violationList=new ArrayList<>();
    private VerticalBannerView banner_violation;
    private ViolationBannerAdapter violationBannerAdapter;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    TextView toudi_tv;
    TextView fufen_tv;
    TextView zongliang_tv;
    TextView text_city;
    /**
     * Built lazily by showDragQrCodeDialog and set back to null by loadUserSumRubbish when the
     * feed code changes, which forces a rebuild on the next click.
     */
    private AlertDialog dialog;
    TextView hear_top_tv, hear_bottom_tv;
    /**
     * location and address hold the values from the last LocationEvent and stay null until the
     * first event arrives.
     */
    private BDLocation location;
    private String address;

    private String qrCodeStr;
    private Bitmap bitmap;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts location updates once the activity exists; onDestroy stops them through
        // BDLocationManager.
        BaiDuLocation.getInstance().startNoche();
    }

    @Override
    protected void initChildView(View nowView, Bundle savedInstanceState) {

        titleBarHelper.isShowTitleBar(false, "绿色回收", getResources().getColor(R.color.main_color), getResources().getColor(R.color.white));
        bannerView=nowView.findViewById(R.id.bannerView);
        banner_violation=nowView.findViewById(R.id.banner_violation);
        mMapView=nowView.findViewById(R.id.mmap);
        mBaiduMap=mMapView.getMap();
        hear_top_tv = (TextView) nowView.findViewById(R.id.hear_top_tv);
        hear_bottom_tv = (TextView) nowView.findViewById(R.id.hear_bottom_tv);

        // The asset font is applied only to the two header counters, which the total_user response
        // fills.
        Typeface mtypeNum = Typeface.createFromAsset(getActivity().getAssets(), "display_hint.ttf");//获取自定义字体的存放路径
        hear_bottom_tv.setTypeface(mtypeNum);//设置给textView对象就ok
        hear_top_tv.setTypeface(mtypeNum);//设置给textView对象就ok

        toudi_tv = (TextView) nowView.findViewById(R.id.toudi_tv);
        fufen_tv = (TextView) nowView.findViewById(R.id.fufen_tv);
        zongliang_tv = (TextView) nowView.findViewById(R.id.zongliang_tv);
        text_city = (TextView) nowView.findViewById(R.id.text_city);

        // Passes the last known city and location to the address picker; both are null if no
        // LocationEvent has arrived yet.
        text_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("indexAddress",address);
                bundle.putParcelable("bdlocation",location);
                StartActivityHelper.startSelectAddressActivity(getActivity(),bundle);
            }
        });

        nowView.findViewById(R.id.drag_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDragQrCodeDialog();
            }
        });

        // record, click_1, click_2 and click_3 all open the same recycle record screen.
        nowView.findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startRecycleRecordActivity(ContextHelper.getContext());
            }
        });

        nowView.findViewById(R.id.click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startRecycleRecordActivity(ContextHelper.getContext());
            }
        });

        nowView.findViewById(R.id.click_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startRecycleRecordActivity(ContextHelper.getContext());
            }
        });

        nowView.findViewById(R.id.click_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startRecycleRecordActivity(ContextHelper.getContext());
            }
        });

        nowView.findViewById(R.id.big_recycle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startBigRecycleActivity(ContextHelper.getContext());
            }
        });

        nowView.findViewById(R.id.zhineng_recycle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startMoreLocationActivity(ContextHelper.getContext());
            }
        });

        // Requests are sent only after every view is bound, because httpRequestSuccess writes
        // straight into these fields.
        initData();

    }

    /**
     * Sends three independent requests; their responses can arrive in any order, since each has
     * its own branch in httpRequestSuccess.
     */
    private void initData() {
        //广告
        web.banner(1);
        //总户数/总量
        web.shopTotalUser();
        //违规公示
        web.blackList();
    }

    /**
     * 后台异步请求用户信息
     */
    private void loadUserSumRubbish() {
        // Without a saved login nothing happens: the cache is kept and no request is sent.
        LoginInfoBean loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
        if (loginInfoBean != null) {
            String newQrCodeStr = TextHelper.isEmpty(loginInfoBean.feed_code,"");
            // On the first call qrCodeStr is still null, so the codes never match and the reset
            // runs. That is harmless because bitmap and dialog are already null.
            if (!newQrCodeStr.equals(qrCodeStr)) {
                bitmap = null;
                dialog = null;
            }
            qrCodeStr = newQrCodeStr;
            String userId = TextHelper.isEmpty(loginInfoBean.user_id,"");
            // The totals request is sent only for a non-empty user id.
            if (!TextUtils.isEmpty(userId)) {
                web.userSumRubbish();
            }
        }
    }

    /**
     * Runs on every resume, so a login or feed-code change made on another screen is picked up
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(bannerView!=null){
            bannerView.onResume();
        }
        // The map view needs its lifecycle calls forwarded; onPause and onDestroy do the same.
        mMapView.onResume();
        loadUserSumRubbish();
    }

    /**
     * Both branches dismiss the QR dialog but keep the object, so the next QR click shows it again
     * without rebuilding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerView!=null){
            bannerView.onPause();
        }
        // The dialog is dismissed on pause, so it is not left showing over another screen.
        if (null != dialog) {
            dialog.dismiss();
        }

        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerView!=null){
            bannerView.stopBannerView();
        }
        mMapView.onDestroy();
        BDLocationManager.getInstance().stopLoc();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_recycle;
    }

    @Override
    public void onClick(ViolationBean violationBean) {
        // Only the item's lock_id is passed on to the detail screen.
        Bundle bundle=new Bundle();
        bundle.putString("lock_id",violationBean.lock_id);
        StartActivityHelper.startBlackHouseDetailActivity(ContextHelper.getContext(),bundle);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Any exception, such as a parse failure or a missing url, is caught and printed. The
        // views then keep their old values, or only the setters that ran before the failure take
        // effect.
        try{
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-ad")){
                bannerBeans.clear();
                bannerBeans.addAll(JsonDataParser.parserList(bundle,BannerBean.class));
                // The banner is as wide as the window and half as tall; for a 1080 px wide window
                // that gives 1080 × 540.
                bannerView.initBannerView(bannerBeans, DensityUtil.getWindowWidth(ContextHelper.getContext()), DensityUtil.getWindowWidth(getActivity())*1/2, 1.0f, new BannerView.OnBannerViewListener() {
                    @Override
                    public View getView(final int position) {
                        View itemView= LayoutInflater.from(getActivity()).inflate(R.layout.banner_child_view,null);
                        ImageView bannerImage=itemView.findViewById(R.id.bannerImage);
                        TextView bannerText=itemView.findViewById(R.id.bannerText);
                        // The image comes from the list entry at the requested position, and the
                        // caption is always blank.
                        Glide1.with(ContextHelper.getContext()).load(bannerBeans.get(position).img).transform(new GlideRoundTransform(getActivity())).into(bannerImage);
                        bannerText.setText("");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A banner tap only logs the "home_banner" analytics event; it
                                // does not navigate.
                                Log.d(TAG, "onClick: "+MobclickAgent.getAgent());
                                MobclickAgent.onEvent(getActivity().getApplicationContext(), "home_banner", "home_banner");
                            }
                        });
                        return itemView;
                    }
                });
                bannerView.startBannerView();
            }else  if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-black_home")){
                violationList.clear();
                violationList.addAll(JsonDataParser.parserList(bundle,ViolationBean.class));
                // Each response builds a new adapter over the refilled list and restarts
                // scrolling.
                violationBannerAdapter=new ViolationBannerAdapter(violationList,this);
                banner_violation.setAdapter(violationBannerAdapter);
                banner_violation.start();
            }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-total_user")){
                ShopTotalUser shopTotalUser = JsonDataParser.parserObject(bundle, ShopTotalUser.class);
                // Fills the two custom-font header counters with the user total and the rubbish
                // total.
                hear_top_tv.setText(shopTotalUser.getTotal_user());
                hear_bottom_tv.setText(shopTotalUser.getTotal_rubbish());
            }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-sum_rubbish")){
                // sum_rubbish
                UserSumRubbish userSumRubbish = JsonDataParser.parserObject(bundle, UserSumRubbish.class);
                // These three counters are refreshed on each resume through loadUserSumRubbish.
                toudi_tv.setText(userSumRubbish.getTotal());
                fufen_tv.setText(userSumRubbish.getCoin());
                zongliang_tv.setText(userSumRubbish.getWeight());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns early when checkLogin reports no login. The isShowing check below makes a second
     * click do nothing while the dialog is open.
     */
    private void showDragQrCodeDialog() {
        boolean isLogin = StartActivityHelper.checkLogin(getActivity());
        if (!isLogin) {
            return;
        }
        View view = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.dialog_drag_qr_code, null);
        // The dialog is built once per QR code and reused, so its content view is the one inflated
        // on the first call after the code changes.
        if (null == dialog) {
            dialog = new AlertDialog.Builder(ContextHelper.getContext())
                    .setView(view)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // The background and width are applied after show(), once the dialog window is in use.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_corner10dp_white_bg);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Width is the window width minus 200 px; for example 1080 becomes 880.
            p.width = DensityUtil.getWindowWidth(ContextHelper.getContext()) - 200;
            dialog.getWindow().setAttributes(p);

            ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before starting the recycle code screen, so the dialog does not
                    // remain over it.
                    dialog.dismiss();
                    StartActivityHelper.startRecycleCodeActivity(getActivity());
                }
            });

            ImageView ivQrcode = (ImageView) view.findViewById(R.id.qr_code);
            int QR_WIDTH = DensityUtil.dip2px(getActivity(), 200);
            // The bitmap is encoded only the first time for each qrCodeStr. A change to qrCodeStr
            // clears it, so it is encoded again.
            if (bitmap == null) {
                QREncode mQrEncode = new QREncode.Builder(getActivity())
                        .setColor(getResources().getColor(R.color.black))
                        .setSize(QR_WIDTH)
                        .setMargin(1)
                        .setContents(qrCodeStr)
                        .build();
                bitmap = mQrEncode.encodeAsBitmap();
            }
            ivQrcode.setImageBitmap(bitmap);
        }
    }

    /**
     * EventBus subscriber; the city name is used both as the label text and as the address handed
     * to the picker.
     */
    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        // Runs on the thread EventBus delivers on, and it touches a view.
        text_city.setText(event.getCity());
        address = event.getCity();
        location = event.getLocation();
    }
}
