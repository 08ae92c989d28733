/*
 * Shows the outcome of an order payment, using a PayResultInfo and a result code taken from the
 * launching intent. initArgument reads the extras, and initView then fills the amount labels,
 * picks the success or failure panel from the code, and restyles the screen for the desk-pay or
 * online-mall entry before wiring the buttons. Each button leads away from this screen: the two
 * order buttons open the order list and finish, and the two shopping buttons call
 * finishActivity(2). Nothing is fetched over the network, and initData and httpRequestSuccess add
 * no behaviour.
 */
package com.talterex.mall.online.activity.order;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.mall.bean.PayResultInfo;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ImageLoaderUtils;
import com.talterex.utils.StartActivityHelper;

public class OrderPayResultActivity extends BaseActivity {
    private TextView tv_pay_hint;
    private TextView tv_hint_price;
    private TextView tv_hint_orange_price;
    private TextView tv_pay_fufen_num;
    private TextView tv_pay_price;
    private TextView tv_look_order;//查看订单
    private TextView tv_back_home;//继续购物
    private TextView tv_my_order;//我的订单
    private ImageView iv_logo;

    /**
     * Filled only from the "payResultInfo" extra; initView calls its getters without a check, so
     * it must be non-null by then.
     */
    private PayResultInfo payResultInfo;
    /**
     * Result code from the intent. Only the string "0" counts as success, so a missing extra
     * (null) is shown as a failure.
     */
    private String code;

    private LinearLayout ll_pay_succesed;
    private LinearLayout ll_pay_fail;
    private LinearLayout ll_top;
    private TextView tv_back_home_desk_one;
    private LinearLayout ll_succesed_anniu;
    private String payStatus;
    /**
     * "deskPay" and "goods_order_Pay" each get their own styling; any other value, or null, keeps
     * the layout defaults.
     */
    private String activitytype;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_result);
    }

    @Override
    public void initArgument() {
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("payResultInfo");
        code = getIntent().getStringExtra("code");
        activitytype = getIntent().getStringExtra("activitytype");
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_pay_hint = (TextView) findViewById(R.id.tv_pay_hint);
        tv_hint_price = (TextView) findViewById(R.id.tv_hint_price);
        tv_hint_orange_price = (TextView) findViewById(R.id.tv_hint_orange_price);
        tv_pay_fufen_num = (TextView) findViewById(R.id.tv_pay_fufen_num);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_look_order = (TextView) findViewById(R.id.tv_look_order);
        tv_back_home = (TextView) findViewById(R.id.tv_back_home);
        tv_my_order = (TextView) findViewById(R.id.tv_my_order);
        ll_pay_succesed = (LinearLayout) findViewById(R.id.ll_pay_succesed);
        ll_pay_fail = (LinearLayout) findViewById(R.id.ll_pay_fail);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv_back_home_desk_one = (TextView) findViewById(R.id.tv_back_home_desk_one);
        ll_succesed_anniu = (LinearLayout) findViewById(R.id.ll_succesed_anniu);

        // The cash amount appears twice: bare here, and with the currency suffix in tv_pay_price
        // below.
        tv_hint_price.setText(payResultInfo.getCash_num());
        tv_hint_orange_price.setText(payResultInfo.getTotal_money() + "元");
        // OR-ing the strike-through bit into the current paint flags crosses out the total as a
        // former price, while keeping whatever flags the view already had.
        Paint paint = tv_hint_orange_price.getPaint();
        int flag = paint.getFlags();
        flag |= Paint.STRIKE_THRU_TEXT_FLAG;
        tv_hint_orange_price.setPaintFlags(flag);
        tv_pay_fufen_num.setText(payResultInfo.getFortune_num() + "F");
        tv_pay_price.setText(payResultInfo.getCash_num() + "元");

        if ("0".equals(code)) {
            ll_pay_succesed.setVisibility(View.VISIBLE);
            ll_pay_fail.setVisibility(View.GONE);
            setTitle("订单支付成功");
        } else {
            ll_pay_fail.setVisibility(View.VISIBLE);
            ll_pay_succesed.setVisibility(View.GONE);
            setTitle("订单支付失败");
        }

        // Overrides the hint with the store name and logo, and swaps the success buttons for the
        // single tv_back_home_desk_one button. The title chosen above is kept.
        if ("deskPay".equals(activitytype)) {//桌边付进入
            ll_top.setBackgroundColor(Color.parseColor("#7B5CFF"));
            ImageLoaderUtils.loadImage(this, payResultInfo.getLogourl(), iv_logo);
            tv_pay_hint.setText(payResultInfo.getStorename());

            tv_hint_price.setTextColor(Color.parseColor("#ffffff"));
            tv_hint_orange_price.setTextColor(Color.parseColor("#ffffff"));
            tv_my_order.setVisibility(View.GONE);
            tv_back_home_desk_one.setVisibility(View.VISIBLE);
            ll_succesed_anniu.setVisibility(View.GONE);
        } else if ("goods_order_Pay".equals(activitytype)) {//线上商城进入
            tv_pay_hint.setText("0".equals(code) ? "订单支付成功" : "订单支付失败");
            setTitle("0".equals(code) ? "订单支付成功" : "订单支付失败");
        }

        initListerner();
    }

    /**
     * A String argument matches this private overload rather than Activity.setTitle(CharSequence),
     * so every title set in this class goes through showCommonTitle with the main-background title
     * bar.
     */
    private void setTitle(String titleStr) {
        showCommonTitle(true, titleStr, false, true, BaseAF.TitleBarType.MainBackground);
    }

    private void initListerner() {
        tv_look_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list with type 0, then finishes so that pressing back from the
                // list does not return to this result screen; tv_my_order below does the same.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(), bundle);
                finish();
            }
        });
        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both continue-shopping buttons share this exact call.
                finishActivity(2);
            }
        });
        tv_back_home_desk_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(2);
            }
        });
        tv_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(), bundle);
                finish();
            }
        });
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

    }

    /**
     * Left empty: everything shown comes from the intent extras read in initArgument.
     */
    @Override
    public void initData() {


    }

}
