/*
 * Shows the owner's dashboard for an online brand shop. It reuses the layout and fields of
 * BaseMallActivity but hides five of its sections. initData asks the web layer for the shop's
 * info, and the matching branch of httpRequestSuccess fills the header views. That branch also
 * keeps two counts that the two record entries in onClick pass on, so until that response arrives
 * those entries forward null.
 */
package com.talterex.mall.online.activity;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.mall.BaseMallActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.json.JSONObject;

public class OnlineMallActivity extends BaseMallActivity {
    /**
     * Set only by the shop-info response; the layout_money_record entry passes it on as money_num.
     */
    private String receipt_num;
    /**
     * Set only by the shop-info response; the layout_f_record entry passes it on as money_num.
     */
    private String fortune_num;

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的品牌", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView; these five sections of the shared layout are not shown for
        // this shop type.
        layout_mall_qrcode.setVisibility(View.GONE);
        layout_new_goods.setVisibility(View.GONE);
        layout_looks.setVisibility(View.GONE);
        layout_comment_manage.setVisibility(View.GONE);
        layout_info_manage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; the cases below only add routes for the entries this class
        // handles.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_f_record:
                Bundle bundle = new Bundle();
                // Both record entries open the same screen. They are told apart by type 1 or 2 and
                // by the stored count passed as money_num.
                bundle.putInt("type", 1);
                bundle.putString("shoptype", "onlineshop");
                bundle.putInt("userType", getUserType());
                bundle.putString("fCoinLeave", "");
                bundle.putString("money_num", fortune_num);
                StartActivityHelper.startFCoinActivity(ContextHelper.getContext(), bundle);
                break;
            case R.id.layout_money_record:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                bundle1.putString("shoptype", "onlineshop");
                bundle1.putInt("userType", getUserType());
                bundle1.putString("fCoinLeave", "");
                bundle1.putString("money_num", receipt_num);
                StartActivityHelper.startFCoinActivity(ContextHelper.getContext(), bundle1);
                break;
            case R.id.layout_goods_manage:
                StartActivityHelper.startGoodsManagerActivity(ContextHelper.getContext());
                break;
            case R.id.layout_order_manage:
                StartActivityHelper.startOnlineOrderManageActivity(ContextHelper.getContext());
                break;
            case R.id.layout_mall_manage:
                StartActivityHelper.startOnlineMallInfoActivity(ContextHelper.getContext());
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        web.getOnlineMallInfo();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Every response reaches this method, so only the shop-info endpoint is handled. A
            // missing key makes getString throw, which the catch below only logs, so the later
            // views and both counts stay unset.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-shop_info")) {
                JSONObject jsonObject = new JSONObject(bundle.getString("json"));
                Glide1.with(this).load(jsonObject.getString("brand_logo")).transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).into(avatar);
                name.setText(jsonObject.getString("brand_name"));
                visit.setText(jsonObject.getString("visit_num"));
                money_today.setText(jsonObject.getString("today_rmb"));
                f_coin_today.setText(jsonObject.getString("today_fb"));
                // Both totals get a suffix, 元 or F, added for display.
                money.setText(jsonObject.getString("rmb_num") + "元");
                f_coin.setText(jsonObject.getString("fb_num") + "F");
                receipt_num = jsonObject.getString("receipt_num");
                fortune_num = jsonObject.getString("fortune_num");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getUserType() {
        // Sent as userType in both record bundles; this class always returns the same value.
        return 1;
    }
}
