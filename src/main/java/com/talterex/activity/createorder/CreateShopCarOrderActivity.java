/*
 * Checkout for items coming from the shopping cart. The total, shipping and points arrive
 * precomputed as intent extras and are shown as given, while the cart groups feed the shared list.
 * Confirm requires a loaded address with an id and then submits the comma-joined cart ids. A
 * non-empty cart_save reply requests payment parameters and the payment reply launches WeChat Pay,
 * while an empty reply closes the screen.
 */
package com.talterex.activity.createorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.activity.tools.shopcar.bean.ShopCarGoodsBean;
import com.talterex.utils.CalculationHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wxapi.WeixinPayHelper;
import com.talterex.wxapi.WeixinPayId;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 购物车下单
 */
public class CreateShopCarOrderActivity extends CreateOrderActivity {

    private String total_money_str;
    private String total_express_str;
    private String fufen;

    @Override
    public void initArgument() {
        super.initArgument();
        total_money_str = getIntent().getStringExtra("total_money");
        // new BigDecimal throws if total_money is missing or not a number; the parent's free-order
        // check reads this value.
        moneyStr = new BigDecimal(total_money_str);
        total_express_str = getIntent().getStringExtra("total_express");
        fufen = getIntent().getStringExtra("fufen");
        // The parent's initView passes this list to its adapter.
        list = (ArrayList<ShopCarBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        super.initView();
        total_money.setText(total_money_str + "元");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressBean == null || TextHelper.isEmpty(addressBean.address_id)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择地址");
                } else {
                    // Ids are joined with commas and empty ids are skipped, so items with cart ids
                    // 12, empty and 15 give "12,15".
                    StringBuffer cart_ids = new StringBuffer();
                    for(ShopCarBean bean:list){
                        for(ShopCarGoodsBean bean1:bean.goods_list) {
                            if (!TextHelper.isEmpty(bean1.cart_id)) {
                                cart_ids.append((cart_ids.length() > 0 ? "," : "") + bean1.cart_id);
                            }
                        }
                    }
                    web.createShopCarOrder(cart_ids.toString(), addressBean.address_id, "");
                }
            }
        });

        express_price.setText(total_express_str + "元");

        String radio_max = "0";
        for(ShopCarBean shopCarBean:list){
            for(ShopCarGoodsBean shopCarGoodsBean:shopCarBean.goods_list){
                if(!TextHelper.isEmpty(shopCarGoodsBean.fortune_ratio)){
                    if(CalculationHelper.compare(shopCarGoodsBean.fortune_ratio,radio_max)){
                        radio_max = shopCarGoodsBean.fortune_ratio;
                    }
                }

            }
        }
        // The points text is the fufen extra exactly as passed in, not recomputed here.
        radio.setText(fufen + "福分");
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cart_save")) {
                String data = bundle.getString("json");
                // An empty reply is treated as the cart having been cleared, so the screen closes
                // instead of going on to payment.
                if (TextUtils.isEmpty(data)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "下单失败，购物车已被清空");
                    finish();
                    return;
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "下单成功，正在获取支付参数，请稍后...");
                    web.pay(data);
                }
            }  else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wechat_pay")) {
                ToastHelper.makeText(ContextHelper.getContext(), "正在调用微信支付，请稍后...");
                WeixinPayHelper.pay(ContextHelper.getContext(), JsonDataParser.parserObject(bundle, WeixinPayId.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
