/*
 * Lets the user pick an after-sale service for one order: refund only, refund and return goods, or
 * exchange. The order id comes from the launch extras or the saved state, and the order detail is
 * requested at creation. The goods list in that response fills a list view through the shared
 * datas list. A tap on one of the three options forwards the order id and the goods serialized to
 * JSON to the matching next screen, but only after the goods have loaded.
 */
package com.talterex.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.adapter.GoodsAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.GoodsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderDetailBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class ComplaintChoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Goods of the order. The adapter holds this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<GoodsBean> datas = new ArrayList<>();
    GoodsAdapter goodsAdapter;
    ListView listView;
    String order_id;
    OnlineOrderDetailBean orderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the id comes from the bundle written in onSaveInstanceState, so the same
        // order is fetched again.
        if (savedInstanceState == null) {
            order_id = getIntent().getExtras().getString("order_id");
        } else {
            order_id = savedInstanceState.getString("order_id");
        }
        setContentView(R.layout.activity_complaint_choice);
        web.getOnlineOrderDetail(order_id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", order_id);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "选择服务类型", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        findViewById(R.id.payback_money).setOnClickListener(this);
        findViewById(R.id.payback_money_and_goods).setOnClickListener(this);
        findViewById(R.id.exchange_goods).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
    }


    @Override
    public void initData() {
        goodsAdapter = new GoodsAdapter(ContextHelper.getContext(), datas, R.layout.view_goods_info, new OnAdapterClickListener<GoodsBean>() {

            @Override
            public void onParentClick(GoodsBean bean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listView.setAdapter(goodsAdapter);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Only the order-detail response is handled, and goodsAdapter must already exist from
            // initData. Any parse or null error is caught and printed, which leaves the list as it
            // was.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-order_detail")) {
                orderDetailBean = JsonDataParser.parserObject(bundle, OnlineOrderDetailBean.class);
                datas.clear();
                // A null bean or a null detail_info leaves the list empty, and an empty list keeps
                // the option taps inactive in onClick.
                if(orderDetailBean!=null){
                    if(orderDetailBean.detail_info!=null){
                        datas.addAll(orderDetailBean.detail_info);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Taps before the order id or the goods are known do nothing, so the next screens never
        // receive an empty goods list.
        if(TextUtils.isEmpty(order_id)){
            return;
        }
        if(datas.size()==0){
            return;
        }
        Bundle args = new Bundle();
        args.putString("order_id", order_id);
        // All three options receive the same bundle, with the goods carried as a JSON string under
        // data.
        args.putString("data", JsonDataParser.toString(datas));
        switch (v.getId()) {
            case R.id.payback_money:
                StartActivityHelper.startPaybackMoneyActivity(ContextHelper.getContext(),args);
                break;
            case R.id.payback_money_and_goods:
                StartActivityHelper.startPaybackMoneyAndGoodsActivity(ContextHelper.getContext(),args);
                break;
            case R.id.exchange_goods:
                StartActivityHelper.startExchangeGoodsActivity(ContextHelper.getContext(),args);
                break;
        }
    }
}
