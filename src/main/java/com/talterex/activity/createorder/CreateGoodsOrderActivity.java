/*
 * Checkout for buying a single item directly rather than from the cart. initArgument wraps the
 * goods detail, and the chosen attribute if there is one, into a one-entry cart list for the
 * shared order screen, then asks for wallet info. Server replies arrive in httpRequestSuccess and
 * are told apart by URL: wallet info recomputes the total and the points used, the default-address
 * reply installs the confirm handler, the face-check reply stores verify_status, an order reply
 * requests payment parameters, and the payment reply launches WeChat Pay. Confirm places an order
 * only when verify_status is "2" and an address with an id is loaded.
 */
package com.talterex.activity.createorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.activity.tools.shopcar.bean.ShopCarGoodsBean;
import com.talterex.bean.WalletBean;
import com.talterex.mall.online.bean.AttrInfoBean;
import com.talterex.mall.online.bean.GoodsDetailBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wxapi.WeixinPayHelper;
import com.talterex.wxapi.WeixinPayId;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通购买
 */
public class CreateGoodsOrderActivity extends CreateOrderActivity {
    private AttrInfoBean attrInfoBean;
    private GoodsDetailBean goodsDetailBean;
    /**
     * Points deducted from the price, as computed in setTotalMoneyAndFufen.
     */
    private double fufenMoney;
    boolean isVerify = true;
    /**
     * Set from the get_face reply; the confirm handler treats only "2" as verified.
     */
    private String verify_status;

    @Override
    public void initArgument() {
        super.initArgument();
        // The attribute extra may be absent, but GoodsDetailBean is required, since its fields are
        // read unconditionally below.
        attrInfoBean = (AttrInfoBean) getIntent().getSerializableExtra("AttrInfoBean");
        goodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("GoodsDetailBean");
        // The parent's initView passes this list to its adapter.
        list = new ArrayList<>();
        ShopCarBean bean = new ShopCarBean();
        ShopCarGoodsBean bean1 = new ShopCarGoodsBean();
        bean1.goods_title = goodsDetailBean.goods_title;
        // With an attribute, the price comes from its cash_money; without one, the goods'
        // min_price is used and the attribute name shows as 无.
        if (attrInfoBean != null) {
            bean1.is_attr = "1";
            bean1.attr_name = attrInfoBean.attr_name;
            bean1.fortune_ratio = attrInfoBean.fortune_ratio;
            bean1.cash_money = attrInfoBean.cash_money;
        } else {
            bean1.is_attr = "0";
            bean1.attr_name = "无";
            bean1.fortune_ratio = goodsDetailBean.fortune_ratio;
            bean1.min_price = goodsDetailBean.min_price;
        }
        bean1.buy_num = "1";
        bean1.banner_img = goodsDetailBean.banner_img;
        bean.goods_list.add(bean1);
        list.add(bean);
        web.getWalletInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again on every resume rather than once, so the stored status can change
        // between visits.
        web.getCertification();
    }

    public String getExpressPrice() {
        if (goodsDetailBean != null) {
            if (!TextUtils.isEmpty(goodsDetailBean.express_price)) {
                return goodsDetailBean.express_price;
            }
        }
        // Falls back to zero shipping when the goods, or its express_price, is missing or empty.
        return "0.00";
    }

    public void setTotalMoneyAndFufen() {
        express_price.setText(getExpressPrice() + "元");
        double express_price1 = Double.valueOf(getExpressPrice()).doubleValue();
        double money = 0;
        if (attrInfoBean != null) {
            money = Double.valueOf(attrInfoBean.cash_money).doubleValue();
            // Points are the ratio times the price, capped by the wallet's valid_fortune_coin,
            // which counts as 0 before the wallet reply arrives; every 100 points take 1 off the
            // money. Example: cash_money 100, ratio 0.5 and 30 coins give min(50, 30) = 30 points,
            // and 100 - 0.30 = 99.70.
            fufenMoney = Math.min(Double.valueOf(attrInfoBean.fortune_ratio).doubleValue() * money, Double.valueOf(walletBean == null ? "0" : walletBean.valid_fortune_coin).doubleValue());
            money = money - fufenMoney / 100.0;
        } else if (goodsDetailBean != null) {
            money = Double.valueOf(goodsDetailBean.min_price).doubleValue();
            fufenMoney = Math.min(Double.valueOf(goodsDetailBean.fortune_ratio).doubleValue() * money, Double.valueOf(walletBean == null ? "0" : walletBean.valid_fortune_coin).doubleValue());
            money = money - fufenMoney / 100.0;
        }

        // The double sum is rounded half up to two places, so 99.70 plus 10.00 shipping shows
        // 109.70; the parent compares this value's text with 0.00 to skip payment.
        moneyStr = new BigDecimal(money + express_price1).setScale(2, BigDecimal.ROUND_HALF_UP);
        total_money.setText(moneyStr.toString() + "元");
        // Points are shown rounded half up to a whole number.
        BigDecimal fufen = new BigDecimal(fufenMoney).setScale(0, BigDecimal.ROUND_HALF_UP);
        radio.setText(fufen.toString() + "福分");
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        // The parent handles the same replies first (address fields, wallet coin text, order
        // info), and this class then adds its own handling for matching URLs.
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-create_order")) {
                String data = bundle.getString("json");
                // An empty reply means no order was created, so payment is not requested.
                if (TextUtils.isEmpty(data)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "下单失败");
                    return;
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "下单成功，正在获取支付参数，请稍后...");
                    web.pay(data);
                }
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_default_address")) {
                // The confirm handler is attached only once the default-address reply arrives;
                // until then this class gives the button no handler.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so the latest get_face reply decides; a null status,
                        // or any value other than "2", shows the verification dialog.
                        if ("2".equals(verify_status)){
                            isVerify = true;
                        }else {
                            isVerify = false;
                        }
                        if (!isVerify) {
                            UIUtils.setVeryDialog(CreateGoodsOrderActivity.this,"为了您的资金安全，请您先进行实名认证！");
                        } else {
                            if (addressBean == null || TextUtils.isEmpty(addressBean.address_id)) {
                                ToastHelper.makeText(CreateGoodsOrderActivity.this, "请选择地址");
                            } else {
                                // When no attribute was chosen, an empty com_id is sent.
                                web.createGoodsOrder(goodsDetailBean.goods_id, "1", "1", attrInfoBean == null ? "" : attrInfoBean.com_id, addressBean.address_id, "");
                            }
                        }
                    }
                });

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wechat_pay")) {
                ToastHelper.makeText(ContextHelper.getContext(), "正在调用微信支付，请稍后...");
                WeixinPayHelper.pay(ContextHelper.getContext(), JsonDataParser.parserObject(bundle, WeixinPayId.class));
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_info")) {
                walletBean = JsonDataParser.parserObject(bundle, WalletBean.class);
                setTotalMoneyAndFufen();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")) {
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("json"));
                    jsonObject.getString("verify_status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_face")) {
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("json"));
                    // If the key is missing, the JSONException is caught and the previous status
                    // stays.
                    verify_status = jsonObject.getString("verify_status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null url or number text that Double.valueOf cannot parse
            // while computing totals, ends here and is only logged.
            e.printStackTrace();
        }
    }
}
