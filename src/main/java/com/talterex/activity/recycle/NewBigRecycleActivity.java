/*
 * Door-to-door recycling home screen with a banner, a vertical list of recyclable categories, and
 * links to the user's orders and appointments. onCreate finds the views and sends the banner
 * request, and initData sends the category request. httpRequestSuccess tells the two responses
 * apart by URL and fills either the list or the banner. The appointment link passes whatever
 * category list has arrived to the next screen. onActivityResult hands results to the Tencent SDK
 * and toasts the share outcome.
 */
package com.talterex.activity.recycle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.adapter.RecycleCateAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BigNewRecycleBean;
import com.talterex.fragment.Bean.BannerBean;
import com.talterex.utils.GlideImageLoader;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class NewBigRecycleActivity extends BaseActivity {

    private Banner bannerView;
    private Button call;
    private RecyclerView rv_catagaty;
    private TextView tv_my_order;
    private TextView tv_my_yuyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_big_recycle);
        bannerView = findViewById(R.id.bannerview);
        rv_catagaty = findViewById(R.id.rv_catagaty);
        tv_my_order = findViewById(R.id.tv_my_order);
        tv_my_yuyue = findViewById(R.id.tv_my_yuyue);
        rv_catagaty.setLayoutManager(new LinearLayoutManager(this));

        initBaner();
        initOnclick();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", NewBigRecycleActivity.this);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "上门回收", false, true, BaseAF.TitleBarType.MainBackground);
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {

    }

    private void initOnclick() {
                /*
      我的订单
         */
        tv_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens unless checkLogin passes; both links use this same gate.
                if (!StartActivityHelper.checkLogin(NewBigRecycleActivity.this.getBaseContext())) {
                    return;
                }
                UIUtils.startAct(NewBigRecycleActivity.this, BigRecycleOrderListActivity.class);
            }
        });

        /*
      我的预约
         */
        tv_my_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StartActivityHelper.checkLogin(NewBigRecycleActivity.this.getBaseContext())) {
                    return;
                }
                // bigNewRecycleBeans stays null until the category response arrives, so a tap
                // before then sends a bean wrapping a null list.
                BigNewRecycleBean bean = new BigNewRecycleBean();
                bean.setBigNewRecycleBeans(bigNewRecycleBeans);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                UIUtils.startAct(NewBigRecycleActivity.this, BigRecycleYuyueActivity.class, bundle);
            }
        });
    }

    /**
     * Category list from the goods-info response, shared with the appointment link.
     */
    List<BigNewRecycleBean> bigNewRecycleBeans;

    /**
     * Created in onCreate with the app id.
     */
    Tencent mTencent;

    /**
     * Only web.banner(5) has an effect here; the banner images come from the ad response handled
     * in httpRequestSuccess.
     */
    private void initBaner() {
        List<String> bannerImageUrl = new ArrayList<>();//数据源
        bannerImageUrl.add("http://img3.imgtn.bdimg.com/it/u=2773595309,2290766582&fm=11&gp=0.jpg");
        bannerImageUrl.add("http://img3.imgtn.bdimg.com/it/u=2773595309,2290766582&fm=11&gp=0.jpg");
        bannerImageUrl.add("http://img3.imgtn.bdimg.com/it/u=2773595309,2290766582&fm=11&gp=0.jpg");
        web.banner(5);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-goods_info ")) {
                //获取所有支持的品类接口
                bigNewRecycleBeans = JsonDataParser.parserList(bundle, BigNewRecycleBean.class);
                // A new adapter is built over the freshly parsed list each time a goods-info
                // response arrives.
                RecycleCateAdapter adapter = new RecycleCateAdapter(this, bigNewRecycleBeans, R.layout.recycle_cate_item, "recycle");
                rv_catagaty.setAdapter(adapter);

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-ad")) {
                //获取广告页信息接口
                List<BannerBean> bannerBeans = JsonDataParser.parserList(bundle, BannerBean.class);
                // An empty or missing ad list hides the banner completely rather than showing an
                // empty one.
                if (UIUtils.isListEmpty(bannerBeans)) {
                    bannerView.setVisibility(View.GONE);
                    return;
                }
                List images = new ArrayList();
                for (BannerBean item : bannerBeans) {
                    String img = item.img;
                    String url = item.url;
                    // Image paths are joined onto the host to form full URLs; each item's link url
                    // is only logged.
                    images.add("http://doc.example" + img);
                    Log.d("aaa", "httpRequestSuccess: " + url + "----" + img);
                }
                // The banner is started with the images first, and the 5000 ms page interval and
                // manual swiping are set afterwards.
                bannerView.setImages(images).setImageLoader(new GlideImageLoader()).setBannerStyle(0).start();
                bannerView.setDelayTime(5000);//间隔
                bannerView.setViewPagerIsScroll(true);//允许手动切换
            }
        } catch (Exception e) {
            // Parse or lookup failures are printed and swallowed, leaving the list or banner
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        //获取所有支持的品类接口
        web.recycleGoodsInfo();
    }


    /*********************
     * 分享一些接口
     ********************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK checks the result and calls one of the three callbacks, each of which
        // toasts the share outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(NewBigRecycleActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(NewBigRecycleActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(NewBigRecycleActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
