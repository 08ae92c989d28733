/*
 * Shows an order summary built entirely from the launching intent. initArgument reads the
 * serialized "data" list of ShopCarBean and the total strings. initView binds the list to a
 * scroll-fitting list view through CreateOrderAdapter and prints the total money with the 元
 * suffix. Item and child clicks are wired to empty handlers, so tapping rows has no effect here.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.adapter.CreateOrderAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;

public class CreateOrderActivity extends BaseActivity {

    private ArrayList<ShopCarBean> list;
    private String total_money_str;
    private String total_express_str;

    private ListViewFitScrollView listview;
    private CreateOrderAdapter createOrderAdapter;
    private TextView total_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
    }

    @Override
    public void initArgument() {
        // Unchecked cast: the sender must put an ArrayList of ShopCarBean under "data", or a
        // ClassCastException is thrown here.
        list = (ArrayList<ShopCarBean>) getIntent().getSerializableExtra("data");
        total_money_str = getIntent().getStringExtra("total_money");
        total_express_str = getIntent().getStringExtra("total_express");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "提交订单", false,
                true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListViewFitScrollView) findViewById(R.id.listview);
        // The adapter receives the list read in initArgument, so it shows whatever items the
        // intent carried.
        createOrderAdapter = new CreateOrderAdapter(ContextHelper.getContext(), list, R.layout.item_create_order, new OnAdapterClickListener<ShopCarBean>() {
            @Override
            public void onParentClick(ShopCarBean shopCarBean) {
            }

            @Override
            public void onChildClick(View view) {
            }
        });
        listview.setAdapter(createOrderAdapter);

        total_money = (TextView) findViewById(R.id.total_money);
        // The string is concatenated as passed; a missing "total_money" extra prints as "null元".
        total_money.setText(total_money_str+"元");
    }

    @Override
    public void initData() {

    }


}
