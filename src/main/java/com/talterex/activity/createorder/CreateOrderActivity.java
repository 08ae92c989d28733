/*
 * Abstract order confirmation screen shared by the single-item and cart checkouts. It lays out the
 * order list, address panel and totals, requests wallet info in initData and the default address
 * on every resume, and fills the views from those replies. Subclasses supply list and moneyStr and
 * attach the confirm action. Once an order exists, two EventBus subscribers finish the flow: an
 * order id event fetches order info at once for a 0.00 total, while any other total waits for a
 * pay event to supply the status first. The order info reply opens the pay result screen and
 * closes this one.
 */
package com.talterex.activity.createorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.adapter.CreateShopCarOrderAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.AddressBean;
import com.talterex.bean.WalletBean;
import com.talterex.event.OrderIdEvent;
import com.talterex.event.PayEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.PayResultInfo;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.ListViewFitScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 下单
 */
public abstract class CreateOrderActivity extends BaseActivity {
    /**
     * Filled by subclasses in initArgument and passed to the adapter in initView.
     */
    protected ArrayList<ShopCarBean> list;
    private ListViewFitScrollView listview;
    private CreateShopCarOrderAdapter createOrderAdapter;
    protected TextView total_money;
    protected Button confirm;
    protected TextView user_name, user_mobile, address, express_price, radio,f_coin;
    protected AddressBean addressBean;
    protected WalletBean walletBean;
    /**
     * Saved from OrderIdEvent and sent with the order info request.
     */
    String orderid;
    /**
     * Status from PayEvent, or 0 for a free order, passed on to the pay result screen.
     */
    String payStatusCode;
    /**
     * Payable total set by subclasses; OrderEvent compares its text with 0.00.
     */
    BigDecimal moneyStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        // Starts with the address panel shown; the default-address reply switches to the
        // choose-address row if no address id comes back.
        configAddress(true);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "提交订单", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListViewFitScrollView) findViewById(R.id.listview);
        createOrderAdapter = new CreateShopCarOrderAdapter(ContextHelper.getContext(), list, R.layout.item_create_order, new OnAdapterClickListener<ShopCarBean>() {
            @Override
            public void onChildClick(View v) {

            }

            @Override
            public void onParentClick(ShopCarBean data) {

            }
        });
        listview.setAdapter(createOrderAdapter);

        total_money = (TextView) findViewById(R.id.total_money);
        confirm = (Button) findViewById(R.id.confirm);

        user_name = (TextView) findViewById(R.id.user_name);
        user_mobile = (TextView) findViewById(R.id.user_mobile);
        address = (TextView) findViewById(R.id.address);
        express_price = (TextView) findViewById(R.id.express_price);
        radio = (TextView) findViewById(R.id.radio);
        f_coin = (TextView) findViewById(R.id.f_coin);

        findViewById(R.id.address_hid_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onResume requests the default address again when the user comes back to this
                // screen.
                StartActivityHelper.startAddressActivity(ContextHelper.getContext(), "setaddress");
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {
        web.getWalletInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web.defaultAddress();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {

            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_default_address")) {
                addressBean = JsonDataParser.parserObject(bundle, AddressBean.class);
                // True shows the address details; false shows the row that opens the address
                // picker.
                configAddress(addressBean == null || TextUtils.isEmpty(addressBean.address_id)?false:true);
                user_name.setText(addressBean.user_name);
                user_mobile.setText(addressBean.user_mobile);
                address.setText(addressBean.user_address);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_info")) {
                walletBean = JsonDataParser.parserObject(bundle, WalletBean.class);
                f_coin.setText(walletBean.fortune_coin);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-order_info")) {
                PayResultInfo info = JsonDataParser.parserObject(bundle, PayResultInfo.class);
                // A null status becomes the text "null" through the string concatenation.
                StartActivityHelper.startOrderPayResultActivity(this, payStatusCode + "", "goods_order_Pay", info);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configAddress(boolean isShowAddress){
        // The two rows are exclusive, so exactly one of them is visible.
        findViewById(R.id.address_hid_liner).setVisibility(isShowAddress?View.GONE:View.VISIBLE);
        findViewById(R.id.address_show_liner).setVisibility(isShowAddress?View.VISIBLE:View.GONE);
    }

    @Subscribe
    public void PayResultEvent(PayEvent payEvent) {
        // The status is kept for the result screen, and the order info reply then opens that
        // screen.
        payStatusCode = payEvent.getPayStatus();
        web.offshop_orderinfo(orderid);
    }

    @Subscribe
    public void OrderEvent(OrderIdEvent orderIdEvent) {
        orderid = orderIdEvent.getOrderid();
        // Compares text, so it matches a two-decimal zero such as the rounded total from
        // CreateGoodsOrderActivity, but not 0 or 0.0; for any other total this waits for PayEvent.
        if ("0.00".equals(moneyStr.toString())) {
            payStatusCode = "0";
            web.offshop_orderinfo(orderid);
        }
    }
}
