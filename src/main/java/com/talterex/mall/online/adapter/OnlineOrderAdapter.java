/*
 * Renders online orders, each row showing the status title, order number, time, goods count,
 * fortune deduction, buyer payment, shipping fee, order amount and status text. Title and type are
 * fixed when the adapter is built, so one adapter serves one tab. A detail button opens the order
 * detail screen with the order_id. A deliver button, shown only when type is 1, opens the delivery
 * screen with the same id.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class OnlineOrderAdapter extends BaseListAdapter<OnlineOrderBean> {
	private Context context;
	private String title;
	/**
	 * Only the value 1 makes the deliver button visible.
	 */
	private int type;
	public OnlineOrderAdapter(Context context, List<OnlineOrderBean> beanList, int layoutId, String title, int type, OnAdapterClickListener<OnlineOrderBean> onAdapterClickListener) {
		super(context, beanList, layoutId, onAdapterClickListener);
		this.context = context;
		this.title = title;
		this.type = type;
	}
	@Override
	protected void convert(ViewHolder holder, int position, final OnlineOrderBean bean, OnAdapterClickListener<OnlineOrderBean> onAdapterClickListener) {
		Button detail = holder.findViewById(R.id.order_detail);
		detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString("order_id", bean.order_id);
				// The third argument is an empty string here, while the after-sales list passes
				// its after_type in the same place.
				StartActivityHelper.startOnlineOrderDetailActivity(context, bundle, "");
			}
		});
		Button order_deliver = holder.findViewById(R.id.order_deliver);
		order_deliver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString("order_id", bean.order_id);
				// The deliver screen is started from ContextHelper's context, whereas the detail
				// screen uses the adapter's context.
				StartActivityHelper.startOrderDeliverActivity(ContextHelper.getContext(), bundle);
			}
		});
		((TextView) holder.findViewById(R.id.status)).setText(title);
		((TextView) holder.findViewById(R.id.code)).setText("订单编号：" + bean.order_num);
		((TextView) holder.findViewById(R.id.time)).setText("下单时间：" + bean.add_time);
		((TextView) holder.findViewById(R.id.goods_num)).setText("商品数量：" + bean.order_goods);
		((TextView) holder.findViewById(R.id.f_coin)).setText("福分抵扣：" + bean.fortune_coin);
		((TextView) holder.findViewById(R.id.pay)).setText("买家支付：" + bean.total_price);
		((TextView) holder.findViewById(R.id.express)).setText("运　　费：" + bean.express_price);
		((TextView) holder.findViewById(R.id.money)).setText("订单金额：" + bean.goods_price);
		((TextView) holder.findViewById(R.id.pay_status)).setText(bean.order_status_text);
		// Both branches are needed because rows are recycled; the result is the same for every
		// row, since type never changes.
		if(type != 1){
			order_deliver.setVisibility(View.GONE);
		}else{
			order_deliver.setVisibility(View.VISIBLE);
		}
	}
}
