/*
 * Loads and shows one order's detail, keyed by the "order_id" intent extra. initView binds the
 * text fields and attaches a GoodsAdapter to the shared goods list. initData asks web for the
 * detail. httpRequestSuccess parses the matching response into OnlineOrderDetailBean, refills the
 * list in place and copies the bean's fields into the views. Of the two buttons, only the refund
 * one shows feedback, a toast.
 */
package com.talterex.mall.online.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.adapter.GoodsAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.GoodsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderDetailBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OnlineOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initArgument and passed unchanged to the request in initData. A missing extra
     * leaves it null.
     */
    private String order_id;

    private GoodsAdapter goodsAdapter;
    private ListViewFitScrollView listview;
    /**
     * The adapter keeps this same list object, so the list must be refilled in place. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<GoodsBean> list = new ArrayList<>();

    private TextView name;//收货地址姓名
    private TextView code;//订单编号
    private TextView time;//下单时间
    private TextView address;//收货地址
    private TextView receiver;//联系人
    private TextView pay_type;//付款方式
    private TextView express;//快递公司
    private TextView message;//订单备注
    private TextView total_money;//商品总额
    private TextView express_money;//邮费
    private TextView discount_money;//福分抵扣

    private TextView pay_money;//实际付款

    private TextView tv_contact_guser;//联系买家
    private TextView tv_agreen_return_money;//同意退款

    /**
     * Set only when a detail response is parsed, and null until then.
     */
    private OnlineOrderDetailBean onlineOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_detail);
    }

    @Override
    public void initArgument() {
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "订单详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListViewFitScrollView) findViewById(R.id.listview);
        goodsAdapter = new GoodsAdapter(ContextHelper.getContext(), list, R.layout.view_goods_info, new OnAdapterClickListener<GoodsBean>() {
            @Override
            public void onParentClick(GoodsBean item) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(goodsAdapter);
        //初始化

        name = (TextView) findViewById(R.id.name);
        code = (TextView) findViewById(R.id.code);
        time = (TextView) findViewById(R.id.time);
        address = (TextView) findViewById(R.id.address);
        receiver = (TextView) findViewById(R.id.receiver);
        pay_type = (TextView) findViewById(R.id.pay_type);
        express = (TextView) findViewById(R.id.express);
        message = (TextView) findViewById(R.id.message);
        total_money = (TextView) findViewById(R.id.total_money);
        express_money = (TextView) findViewById(R.id.express_money);
        discount_money = (TextView) findViewById(R.id.discount_money);

        pay_money = (TextView) findViewById(R.id.pay_money);

        tv_contact_guser = (TextView) findViewById(R.id.tv_contact_guser);
        tv_agreen_return_money = (TextView) findViewById(R.id.tv_agreen_return_money);

        tv_contact_guser.setOnClickListener(this);
        tv_agreen_return_money.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // This only starts the request. The views stay empty until httpRequestSuccess handles the
        // order_detail response.
        web.getOnlineOrderDetail(order_id);
    }


    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            String getUrl = bundle.getString("url");
            if (getUrl.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-order_detail")) {
                // An exception from parsing or from reading a missing field is caught below and
                // printed, and it stops the remaining view updates.
                onlineOrderDetailBean = JsonDataParser.parserObject(bundle, OnlineOrderDetailBean.class);
                list.clear();
                list.addAll(onlineOrderDetailBean.detail_info);
                // Tells the list view to redraw from the refilled list.
                goodsAdapter.notifyDataSetChanged();

                //填充数据了
                name.setText(onlineOrderDetailBean.receive_name);
                code.setText(onlineOrderDetailBean.order_num);
                time.setText(onlineOrderDetailBean.add_time);
                address.setText(onlineOrderDetailBean.receive_add);
                // Name and phone are joined with two spaces, so name "A" and phone "123" give "A
                // 123".
                receiver.setText(onlineOrderDetailBean.receive_name +"  " + onlineOrderDetailBean.receive_tle);
                // The payment type is a fixed label, not a value taken from the bean.
                pay_type.setText("微信支付");
                express.setText(onlineOrderDetailBean.express_name);
                message.setText(onlineOrderDetailBean.order_remark);
                total_money.setText(onlineOrderDetailBean.total_price);
                express_money.setText(onlineOrderDetailBean.express_price);
                // The bean's fortune coin value is shown as the discount amount.
                discount_money.setText(onlineOrderDetailBean.fortune_coin);

                pay_money.setText(onlineOrderDetailBean.cash_money);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        // Only two views register this listener, so the else branch is reached only for
        // tv_agreen_return_money.
        if(view.getId() == R.id.tv_contact_guser){
            //联系买家
        }else{
            Toast.makeText(this, "同意退款",Toast.LENGTH_SHORT).show();
        }
    }
}
