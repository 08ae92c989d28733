/*
 * Renders after-sales orders, each row showing the store name, after-sales type and deal status.
 * Under these it adds one nested line per goods item, built from a separate layout. Every bind
 * clears the nested container and inflates those lines again, so a recycled row never keeps
 * another order's goods. The detail link hands the whole bean to the order detail screen as a
 * Serializable, together with its after_type as a string.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderCopyBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class OnlineOrderCopyAdapter extends BaseListAdapter<OnlineOrderCopyBean> {
	private Context context;
	private String title;
	private int type;
	/**
	 * The same list object that is given to the superclass; convert reads it only for the empty
	 * check.
	 */
	private List<OnlineOrderCopyBean> list;

	public OnlineOrderCopyAdapter(Context context, List<OnlineOrderCopyBean> beanList, int layoutId, String title, int type, OnAdapterClickListener<OnlineOrderCopyBean> onAdapterClickListener) {
		super(context, beanList, layoutId, onAdapterClickListener);
		this.context = context;
		this.title = title;
		this.type = type;
		this.list = beanList;
	}

	@Override
	protected void convert(ViewHolder holder, final int position, final OnlineOrderCopyBean bean, OnAdapterClickListener<OnlineOrderCopyBean> onAdapterClickListener) {
		// Returns before touching any view when the list is null or empty.
		if(list == null || list.size() == 0) return;
		TextView tv_store_name = holder.findViewById(R.id.tv_store_name);
		LinearLayout ll_goods_item = holder.findViewById(R.id.ll_goods_item);
		TextView tv_return_way = holder.findViewById(R.id.tv_return_way);
		TextView tv_turn_des = holder.findViewById(R.id.tv_turn_des);
		TextView tv_look_detail = holder.findViewById(R.id.tv_look_detail);

		tv_store_name.setText(bean.getBrand_name());
		tv_return_way.setText(bean.getAfter_type_text());
		// The deal status text is followed by a fixed suffix meaning remaining time.
		tv_turn_des.setText(bean.getDeal_status_text()+"剩余时间");

		List<OnlineOrderCopyBean.GoodsListBean> goods_list = bean.getGoods_list();
		ll_goods_item.removeAllViews();

		for(int i=0;i<goods_list.size();i++){

			OnlineOrderCopyBean.GoodsListBean goodsListBean = goods_list.get(i);

			// Inflated with no parent and then appended to the container below.
			View inflate = LayoutInflater.from(context).inflate(R.layout.item_online_copy_order_goods_item, null);

			ImageView iv_goods_img = inflate.findViewById(R.id.iv_goods_img);
			TextView tv_goods_name = inflate.findViewById(R.id.tv_goods_name);
			TextView tv_goods_spec = inflate.findViewById(R.id.tv_goods_spec);
			TextView tv_goods_price = inflate.findViewById(R.id.tv_goods_price);
			TextView tv_goods_num = inflate.findViewById(R.id.tv_goods_num);
			TextView tv_fu_fen = inflate.findViewById(R.id.tv_fu_fen);

			// The banner image path is appended to a fixed host prefix.
			String url = "http://images.example"+goodsListBean.getBanner_img();
			Glide1.with(context).load(url).asBitmap().into(iv_goods_img);
			tv_goods_name.setText(goodsListBean.getGoods_title());

			String format_name = goodsListBean.getFormat_name();
			String goods_attr = goodsListBean.getGoods_attr();
			// Spec text is set only when both strings are non-empty; otherwise the freshly
			// inflated line keeps the layout's default.
			if(!TextUtils.isEmpty(format_name) && !TextUtils.isEmpty(goods_attr)){

				String[] format_names = format_name.split(",");
				String[] goods_attrs = goods_attr.split(",");
				// Names and values are paired by position. Example: "颜色,尺码" with "红,XL" gives
				// "颜色：红  尺码：XL". "颜色" with "红,XL" has only one name, so the else branch shows
				// "颜色：红".
				if(format_names.length >= 2 && goods_attrs.length >= 2){
					tv_goods_spec.setText(format_names[0]+"："+goods_attrs[0]+"  "+format_names[1]+"："+goods_attrs[1]);
				}else{
					tv_goods_spec.setText(format_names[0]+"："+goods_attrs[0]);
				}
			}

			tv_goods_num.setText("数量 "+goodsListBean.getGoods_num());
			tv_fu_fen.setText("福分抵扣"+goodsListBean.getFortune_ratio()+"%");

			ll_goods_item.addView(inflate);
		}

		tv_look_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				// This needs the bean to be Serializable; the detail screen receives it under
				// "serable_object".
				bundle.putSerializable("serable_object", bean);
				StartActivityHelper.startOnlineOrderDetailActivity(context, bundle, bean.getAfter_type()+"");
			}
		});
	}
}
