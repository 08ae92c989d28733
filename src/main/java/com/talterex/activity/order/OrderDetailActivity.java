/*
 * Shows one order and the actions its status allows. initData requests the order detail for the id
 * taken from the launch intent. The response fills the goods list and the receiver, price and time
 * labels. A switch on order_status then picks the status text and sets up to three action buttons
 * with their click handlers. Those handlers either open the after-sale or review screens or send
 * cancel and confirm requests, and the replies to those requests set RESULT_OK and close this
 * screen.
 */
package com.talterex.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.order.bean.OrderGoodsAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.GoodsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderDetailBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    private String order_id;
    /**
     * Backing list shared with orderGoodsAdapter. It is refilled in place on each detail response.
     */
    private List<GoodsBean> list = new ArrayList<>();

    private TextView status;
    private TextView name;
    private TextView phone;
    private TextView address;
    private TextView remark;
    private TextView total_money;
    private TextView money1;
    private TextView money2;
    private TextView money3;
    private TextView money_pay;
    private TextView order_num;
    private TextView order_time;
    private TextView pay_time;
    private ListViewFitScrollView listview;
    private OrderGoodsAdapter orderGoodsAdapter;

    /**
     * Three generic action buttons whose text, visibility and handlers are reassigned for each
     * order status.
     */
    private Button button1;
    private Button button2;
    private Button button3;

    /**
     * Latest detail response. The button handlers read order_id from it when tapped, not when they
     * are attached.
     */
    private OnlineOrderDetailBean onlineOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

    }

    @Override
    public void initArgument() {
        // The id is read from the launch intent only. Android keeps that intent across recreation,
        // so no saved-state copy is kept.
        order_id =  getIntent().getStringExtra("order_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        status =  findViewById(R.id.status);
        name =  findViewById(R.id.name);
        phone =  findViewById(R.id.phone);
        address =  findViewById(R.id.address);
        remark =  findViewById(R.id.remark);
        total_money =  findViewById(R.id.total_money);
        money1 =  findViewById(R.id.money1);
        money2 =  findViewById(R.id.money2);
        money3 =  findViewById(R.id.money3);
        money_pay =  findViewById(R.id.money_pay);
        order_num =  findViewById(R.id.order_num);
        order_time =  findViewById(R.id.order_time);
        pay_time =  findViewById(R.id.pay_time);
        listview =  findViewById(R.id.listview);
        // Clicks on goods rows are left empty, so the list only displays items.
        orderGoodsAdapter = new OrderGoodsAdapter(ContextHelper.getContext(), list, R.layout.view_goods_order_info, new OnAdapterClickListener<GoodsBean>() {
            @Override
            public void onParentClick(GoodsBean bean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(orderGoodsAdapter);

        button1 =  findViewById(R.id.button1);
        button2 =  findViewById(R.id.button2);
        button3 =  findViewById(R.id.button3);
    }

    @Override
    public void initData() {
        // This is the only request the screen sends by itself. Cancel and confirm are sent later
        // from the buttons.
        web.getOnlineOrderDetail(order_id);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // The whole branch runs inside one try, so an exception at any step stops binding
            // there and leaves the later labels and the buttons unchanged.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-order_detail")) {
                onlineOrderDetailBean = JsonDataParser.parserObject(bundle, OnlineOrderDetailBean.class);
                list.clear();
                list.addAll(onlineOrderDetailBean.detail_info);
                orderGoodsAdapter.notifyDataSetChanged();
                name.setText("收货人：" + onlineOrderDetailBean.receive_name);
                phone.setText(onlineOrderDetailBean.receive_tle);
                address.setText("收货地址：" + onlineOrderDetailBean.receive_add);
                remark.setText("买家留言：" + onlineOrderDetailBean.order_remark);
                // Values are printed as the server sent them with a suffix appended, so a
                // total_price of 25.00 shows as 25.00元. money3 gets a percent sign instead of 元.
                total_money.setText(onlineOrderDetailBean.total_price + "元");
                money1.setText(onlineOrderDetailBean.goods_price + "元");
                money2.setText(onlineOrderDetailBean.express_price + "元");
                money3.setText(onlineOrderDetailBean.fortune_coin + "%");
                money_pay.setText(onlineOrderDetailBean.cash_money + "元");
                order_num.setText("订单编号：" + onlineOrderDetailBean.order_num);
                order_time.setText("下单时间：" + onlineOrderDetailBean.add_time);
                pay_time.setText("支付时间：" + onlineOrderDetailBean.pay_time);

                // order_status is a string code, and every listed case sets the visibility of all
                // three buttons. Codes outside 0 to 6 hide every button and leave the status label
                // untouched.
                switch (onlineOrderDetailBean.order_status) {
                    case "1":
                        status.setText("等待商家发货");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        break;
                    // Status 2 means shipped and awaiting receipt, and it offers tracking,
                    // after-sale and confirm-receipt actions.
                    case "2":
                        status.setText("等待买家收货");
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        button1.setText("查看物流");
                        button2.setText("申请售后");
                        button3.setText("确认收货");
                        // This button only shows a toast with its label.
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastHelper.makeText(ContextHelper.getContext(), "查看物流");
                            }
                        });
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle args = new Bundle();
                                args.putString("order_id", onlineOrderDetailBean.order_id);
                                // The after-sale choice screen needs only the order id, because it
                                // fetches the goods itself.
                                StartActivityHelper.startComplaintChoiceActivity(ContextHelper.getContext(), args);
                            }
                        });
                        button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm receipt. The sure_order branch below handles success and
                                // closes this screen.
                                web.confirmOrder(onlineOrderDetailBean.order_id);
                            }
                        });
                        break;
                    // Status 3 means received and awaiting review, and only the review button
                    // stays visible.
                    case "3":
                        status.setText("等待买家评价");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.VISIBLE);
                        button3.setText("去评价");
                        button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle args = new Bundle();
                                args.putString("order_id", onlineOrderDetailBean.order_id);
                                // The review screen reads order_id from these extras.
                                StartActivityHelper.startOrderEvaluateActivity(ContextHelper.getContext(), args);
                            }
                        });
                        break;
                    // Statuses 4, 5 and 6 (after-sale, completed and cancelled) offer no actions.
                    case "4":
                        status.setText("售后服务");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        break;
                    case "5":
                        status.setText("订单已完成");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        break;
                    case "6":
                        status.setText("订单已取消");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        break;
                    // Status 0 means awaiting payment. Here button2 cancels the order instead of
                    // opening after-sale.
                    case "0":
                        status.setText("等待买家付款");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        button2.setText("取消");
                        button3.setText("付款");
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cancel result arrives through the cancel_order branch below.
                                web.cancelOrder(onlineOrderDetailBean.order_id);
                            }
                        });
                        button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pay button only shows a toast with its label.
                                ToastHelper.makeText(ContextHelper.getContext(), "付款");
                            }
                        });
                        break;
                    default:
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        break;
                }

            }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_order")){
                ToastHelper.makeText(ContextHelper.getContext(), "取消成功");
                // RESULT_OK tells a caller that started this screen for a result that the order
                // has changed.
                setResult(Activity.RESULT_OK);
                finish();
            }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-sure_order")){
                ToastHelper.makeText(ContextHelper.getContext(), "收货成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
