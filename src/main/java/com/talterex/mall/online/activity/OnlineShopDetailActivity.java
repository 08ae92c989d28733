/*
 * Shows the full details of one online brand shop: logo, name, counts, the add_time and brand_desc
 * fields, plus customer-service, share and follow actions. initData requests the shop info for the
 * store_id from the intent. httpRequestSuccess dispatches by URL and binds the views and listeners
 * from the parsed bean. The follow and unfollow replies re-fetch that info so the icon redraws.
 */
package com.talterex.mall.online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.mall.online.bean.OnlineBrandShopInfoBean;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.TitleBar;

public class OnlineShopDetailActivity extends BaseActivity {
    private String store_id;
    /**
     * Null until the first shop-info reply arrives; the customer-service button does nothing
     * before then.
     */
    private OnlineBrandShopInfoBean onlineBrandShopInfoBean;
    private ImageView shops_logo;
    private TextView name;
    private TextView star;
    private TextView share;
    private TextView detail;
    private TextView time;
    private ImageView share_image;
    private ImageView focus_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shops_detail);
    }

    @Override
    public void initArgument() {
        // Used for the info request, the follow calls and the share link.
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    public void initTitleBar() {
        // Unlike the shop screen, this screen never replaces the title with the brand name.
        showCommonTitle(true, "店铺详情", false, true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("联系客服");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打客服电话
                if (onlineBrandShopInfoBean != null) {
                    CallPhoneHelper.callPhone(ContextHelper.getContext(), onlineBrandShopInfoBean.link_tel);
                }
            }
        });
    }

    @Override
    public void initView() {
        shops_logo = (ImageView) findViewById(R.id.shops_logo);
        name = (TextView) findViewById(R.id.name);
        star = (TextView) findViewById(R.id.star);
        share = (TextView) findViewById(R.id.share);
        detail = (TextView) findViewById(R.id.detail);
        time = (TextView) findViewById(R.id.time);
        share_image = (ImageView) findViewById(R.id.share_image);
        focus_image = (ImageView) findViewById(R.id.focus_image);
    }

    @Override
    public void initData() {
        //获取品牌店铺基本信息
        web.getOnlineBrandShopInfo(store_id);

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Only three endpoints are handled. Parse errors or missing fields are caught below
            // and only logged, which can leave the views partly filled.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_online_base_shop")) {
                // Re-runs after each follow change, rebinding all views and replacing both
                // listeners.
                onlineBrandShopInfoBean = JsonDataParser.parserObject(bundle, OnlineBrandShopInfoBean.class);
                Glide1.with(this).load(onlineBrandShopInfoBean.brand_logo).into(shops_logo);
                name.setText(onlineBrandShopInfoBean.brand_name);
                star.setText(onlineBrandShopInfoBean.collect_num);
                share.setText(onlineBrandShopInfoBean.visit_num);
                time.setText(onlineBrandShopInfoBean.add_time);
                detail.setText(onlineBrandShopInfoBean.brand_desc);
                share_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs a signed-in user, because the stored login's user_id goes
                        // into the link.
                        if (!StartActivityHelper.checkLogin(OnlineShopDetailActivity.this)) {
                            return;
                        }
                        //分享
                        Bundle bundle = new Bundle();
                        String mstring = UIUtils.getTimestamp();
                        String user_id = DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id;
                        bundle.putString("m", mstring);
                        bundle.putString("u", user_id);
                        bundle.putString("s", store_id);
                        // Uses the same keys as the shop screen but a different type constant, so
                        // the encoded link marks the detail page. The keys go into encode in the
                        // order s, m, u, t.
                        bundle.putString("t", ShareHelper.TYPE_ONLINE_STORE_DETAIL);
                        String uri = ShareHelper.encode(bundle, "s", "m", "u", "t");
                        ShareHelper.share(ContextHelper.getContext(), onlineBrandShopInfoBean.brand_name, uri);
                    }
                });
                // brand_status chooses the icon here, and also which request the tap below sends.
                if (onlineBrandShopInfoBean.brand_status) {
                    focus_image.setImageResource(R.mipmap.star_grey_1);
                } else {
                    focus_image.setImageResource(R.mipmap.star_grey);
                }
                focus_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time, so once a reply has re-fetched the info, the next tap
                        // sends the opposite request.
                        if (onlineBrandShopInfoBean.brand_status) {
                            web.cancelFocusOnlineShop(store_id);
                        } else {
                            web.focusOnlineShop(store_id);
                        }
                    }
                });
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-collect_brand")) {
                // The reply only shows a toast and re-fetches; the icon changes in the shop-info
                // branch.
                ToastHelper.makeText(ContextHelper.getContext(), "收藏成功");
                //收藏成功后重新请求数据
                web.getOnlineBrandShopInfo(store_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_brand")) {
                ToastHelper.makeText(ContextHelper.getContext(), "取消收藏成功");
                //取消收藏成功后重新请求数据
                web.getOnlineBrandShopInfo(store_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
