/*
 * Fills one order row from an OrderBean and sets up the actions that the order's status allows.
 * The texts come from the bean and its single order_detail. The status label comes from
 * StatusHelper with order_status read as a number. The same string, in the switch, picks which of
 * three buttons show, their labels and their listeners. Cancel, pay and confirm go straight to the
 * Web passed to the constructor. Logistics, after-sale and review open other screens with order_id
 * in a Bundle.
 */
package com.talterex.activity.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;

import com.talterex.R;
import com.talterex.activity.order.bean.OrderBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.StatusHelper;
import com.talterex.web.Web;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<OrderBean>{
    /**
     * Used only by the cancel, pay and confirm listeners.
     */
    private Web web;

    public OrderAdapter(Context context, List<OrderBean> list, int layoutId, Web web, OnAdapterClickListener<OrderBean> onAdapterClickListener) {
        super(context,list,layoutId,onAdapterClickListener);
        this.web = web;
    }

    @Override
    protected void convert(ViewHolder holder, int index, final OrderBean bean, OnAdapterClickListener<OrderBean> onAdapterClickListener) {
        TextView store_name = (TextView) holder.findViewById(R.id.store_name);
        store_name.setText(bean.brand_name);

        TextView pay_status = (TextView) holder.findViewById(R.id.pay_status);
        // order_status must be a decimal integer string; anything else, or null, makes parseInt
        // throw NumberFormatException before any button is set.
        pay_status.setText(StatusHelper.getOrderStatusString(Integer.parseInt(bean.order_status)));

        ImageView image = (ImageView) holder.findViewById(R.id.image);
        // The image is loaded only for a non-empty URL; otherwise the ImageView is cleared.
        if (!TextUtils.isEmpty(bean.order_detail.banner_img)) {
            Glide1.with(ContextHelper.getContext()).load(bean.order_detail.banner_img).into(image);
        } else {
            // Clearing cancels any load still pending for this reused view, so an image from an
            // earlier row cannot arrive later; setImageDrawable(null) then removes what is shown.
            Glide.clear(image);
            image.setImageDrawable(null);
        }

        TextView goods_name = (TextView) holder.findViewById(R.id.goods_name);
        goods_name.setText(bean.order_detail.goods_title);

        TextView  info = (TextView) holder.findViewById(R.id.info);
        info.setText("福气抵扣"+bean.order_detail.fortune_ratio+"%");

        TextView price = (TextView) holder.findViewById(R.id.price);
        price.setText(bean.order_detail.goods_price+"元");

        TextView number = (TextView) holder.findViewById(R.id.number);
        number.setText("数量："+bean.order_detail.goods_num);

        TextView goods_number = (TextView) holder.findViewById(R.id.goods_number);
        // order_goods counts the items of the whole order, for example 3 gives 共3件商品, while number
        // above uses order_detail.goods_num.
        goods_number.setText("共" + bean.order_goods + "件商品");

        TextView money = (TextView) holder.findViewById(R.id.money);
        // money uses the bean's own goods_price, not the order_detail.goods_price shown in price.
        money.setText(bean.goods_price+"元");

        Button button1 = (Button) holder.findViewById(R.id.button1);
        Button button2 = (Button) holder.findViewById(R.id.button2);
        Button button3 = (Button) holder.findViewById(R.id.button3);
        // Each case sets the visibility of all three buttons, so a reused row never keeps buttons
        // from the order it showed before. Only "0", "2" and "3" show any button.
        switch (bean.order_status){
            // Pending payment: button1 is hidden, and button2 cancels while button3 pays, both
            // through the Web.
            case "0":
                //待支付
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button2.setText("取消");
                button3.setText("付款");
                // The listener is replaced on every bind, so a reused button acts on this bean's
                // order_id.
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the request is sent here; the row itself is not changed.
                        web.cancelOrder(bean.order_id);
                    }
                });
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        web.pay(bean.order_id);
                    }
                });
                break;
            // Awaiting delivery: all three buttons are shown, for logistics, after-sale and
            // confirming receipt.
            case "2":
                //待收货
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button1.setText("查看物流");
                button2.setText("申请售后");
                button3.setText("确认收货");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id",bean.order_id);
                        StartActivityHelper.startExpressInfoActivity(ContextHelper.getContext(),bundle);
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id",bean.order_id);
                        StartActivityHelper.startComplaintChoiceActivity(ContextHelper.getContext(),bundle);
                    }
                });
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt goes straight to the Web, with no screen in between.
                        web.confirmOrder(bean.order_id);
                    }
                });
                break;
            // Awaiting review: only button3 is shown, and it opens the review screen for this
            // order.
            case "3":
                //待评价
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                button3.setText("去评价");
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id",bean.order_id);
                        StartActivityHelper.startOrderEvaluateActivity(ContextHelper.getContext(),bundle);
                    }
                });
                break;
            // Covers "1" and any status not matched above, so the row has no actions. Hidden
            // buttons keep whatever listeners they had before.
            default:
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
        }

    }
}
