/*
 * Entry menu for mall order management, with four tappable rows that each open an order list
 * screen through StartActivityHelper. initData requests the count of pending after-sale orders,
 * and httpRequestSuccess writes that count into the after-sale row when the matching URL returns.
 * Coming back from the after-sale list under request code 0 repeats the request, so the count is
 * refreshed.
 */
package com.talterex.mall.online.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

/**
 * 商城订单管理
 */

public class OnlineOrderManageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout order_list_layout;
    private TextView order_list_text;
    private LinearLayout deliver_goods_layout;
    private TextView deliver_goods_text;
    private LinearLayout after_sale_order_layout;
    private TextView after_sale_order_text;
    private LinearLayout evaluate_order_layout;
    private TextView evaluate_order_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_manage);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "订单管理", false, true, BaseAF.TitleBarType.MainBackground);

    }

    @Override
    public void initView() {
        order_list_layout = (LinearLayout) findViewById(R.id.order_list_layout);
        order_list_layout.setOnClickListener(this);
        deliver_goods_layout = (LinearLayout) findViewById(R.id.deliver_goods_layout);
        deliver_goods_layout.setOnClickListener(this);
        after_sale_order_layout = (LinearLayout) findViewById(R.id.after_sale_order_layout);
        after_sale_order_layout.setOnClickListener(this);
        evaluate_order_layout=(LinearLayout)findViewById(R.id.evaluate_order_layout);
        evaluate_order_layout.setOnClickListener(this);

        order_list_text = (TextView) findViewById(R.id.order_list_text);
        deliver_goods_text = (TextView) findViewById(R.id.deliver_goods_text);
        after_sale_order_text = (TextView) findViewById(R.id.after_sale_order_text);
        evaluate_order_text=(TextView) findViewById(R.id.evaluate_order_text);


    }

    @Override
    public void initData() {
        // The reply arrives asynchronously in httpRequestSuccess, which updates
        // after_sale_order_text.
        web.getOrderNoHandNum();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_layout://订单列表
                StartActivityHelper.startOnlineOrderListActivity(ContextHelper.getContext());
                break;
            case R.id.deliver_goods_layout://待发货
                StartActivityHelper.startOnlineDeliverGoodsListActivity(ContextHelper.getContext());
                break;
            case R.id.after_sale_order_layout://售后
                // Request code 0 is the value onActivityResult checks before refreshing the
                // pending count.
                StartActivityHelper.startOnlineAfterSaleOrderListActivityForResult(ContextHelper.getContext(), 0);
                break;
            case R.id.evaluate_order_layout://待评价
                StartActivityHelper.startOnlineEvaluateOrderListActivity(ContextHelper.getContext());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The count is fetched again for any result code, including a cancelled return.
        if (requestCode == 0) {
            initData();
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        // The base handler runs first; this override only adds the URL check below.
        super.httpRequestSuccess(bundle);

        try {
            String url = bundle.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-undo_order_num")) {//订单数量
                // The raw json string is shown as the count, e.g. "3" becomes "3个待处理".
                after_sale_order_text.setText(bundle.getString("json") + "个待处理");


            }

        } catch (Exception e) {
            // A missing url or other failure is printed and ignored, leaving the previous count
            // text in place.
            e.printStackTrace();
        }
    }
}
