/*
 * One tab of the order list. It builds an OrderAdapter over the inherited list and requests each
 * page of orders with the status that StatusHelper maps from its tab index. It then handles
 * request results by matching their URL: cancel and confirm-receipt results show a toast and
 * refresh the list, a WeChat pay result parses payment ids and starts payment, and an order-info
 * result opens the pay-result screen. Payment depends on two EventBus events arriving in order:
 * OrderIdEvent stores the order id, then PayEvent stores the status and requests that order's
 * info.
 */
package com.talterex.activity.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talterex.R;
import com.talterex.activity.order.adapter.OrderAdapter;
import com.talterex.activity.order.bean.OrderBean;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.event.OrderIdEvent;
import com.talterex.event.PayEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.PayResultInfo;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.StatusHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wxapi.WeixinPayHelper;
import com.talterex.wxapi.WeixinPayId;

import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseListFragment<OrderBean> {


    private OrderAdapter orderAdapter;
    /**
     * Tab index taken from the fragment arguments. initListData maps it to the status filter for
     * every page request, so it stays 0 until initData has stored it.
     */
    private int index;
    /**
     * Status from the most recent PayEvent. It is passed as text to the pay-result screen, and a
     * null value becomes "null" there.
     */
    private String payStatusCode;
    /**
     * Order id from the most recent OrderIdEvent. If a PayEvent arrives before any OrderIdEvent,
     * the info request is sent with null.
     */
    private String orderid;

    @Override
    protected void initChildView(View view, Bundle savedInstanceState) {
        // This local variable shadows the field. Bundle.getInt returns 0 when "index" is absent,
        // and null arguments would throw here.
        final int index =  getArguments().getInt("index");
        orderAdapter = new OrderAdapter(ContextHelper.getContext(), list, R.layout.item_order, web, new OnAdapterClickListener<OrderBean>() {

            @Override
            public void onParentClick(OrderBean orderBean) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id",orderBean.order_id);
                // Request code 100 is passed, but onActivityResult ignores the code and refreshes
                // on any result.
                StartActivityHelper.startOrderDetailActivityForResult(getActivity(),bundle,100);

            }

            @Override
            public void onChildClick(View v) {

            }
        });

        initData(index);
    }

    private void initData(int index) {
        // Logs only; the assignment below is what later page requests depend on.
        Log.i("order", StatusHelper.getOrderStatus(index)+">>>>>>>>>");
        this.index = index;
    }

    @Override
    protected BaseListAdapter getListAdapter() {

        return orderAdapter;
    }

    @Override
    protected void initListData(int page) {
        // Uses the page number chosen by the base class and the status for this tab.
        web.getOrderList(StatusHelper.getOrderStatus(index),page);


    }

    @Override
    protected Class<OrderBean> getListBeanType() {
        return OrderBean.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_listview_refresh;
    }

    @Override
    protected String getListUrl() {
        return "http://api.example/api.php?cmd=UserApi/User-order_list";
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {


            // Nothing beyond the super call happens for the list URL. A missing "url" entry throws
            // a NullPointerException, which the catch below prints.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-order_list")){

            }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_order")){
                ToastHelper.makeText(ContextHelper.getContext(),"取消成功");
                pageListView.onRefresh();
            }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-sure_order")){
                ToastHelper.makeText(ContextHelper.getContext(),"收货成功");
                pageListView.onRefresh();
            }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wechat_pay")){
                WeixinPayId weixinPayId = JsonDataParser.parserObject(bundle,WeixinPayId.class);
                WeixinPayHelper.pay(ContextHelper.getContext(),weixinPayId);
            }else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-order_info")) {
                PayResultInfo payResultInfo = JsonDataParser.parserObject(bundle, PayResultInfo.class);
                // The action string "goods_order_Pay" and the stored status are passed along with
                // the parsed order info.
                StartActivityHelper.startOrderPayResultActivity(getActivity(),payStatusCode +"","goods_order_Pay",payResultInfo);

            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Refreshes no matter what requestCode or resultCode is passed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pageListView != null) pageListView.onRefresh(); // tabs never shown have no list yet
    }

    @Subscribe
    public void PayResultEvent(PayEvent payEvent){
        // Must run after OrderEvent has stored orderid; otherwise the info lookup has no order to
        // ask for.
        payStatusCode = payEvent.getPayStatus();
        web.offshop_orderinfo(orderid);
    }


    @Subscribe
    public void OrderEvent(OrderIdEvent orderIdEvent){
        orderid = orderIdEvent.getOrderid();
    }
}
