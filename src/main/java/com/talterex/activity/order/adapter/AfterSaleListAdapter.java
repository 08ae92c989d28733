/*
 * Fills one row of the after-sale request list from an AfterSaleListBean. The store name and both
 * status texts come from the bean. The goods name, ratio, price, count and image come only from
 * the first entry of goods_detail. The detail button starts the detail screen through
 * StartActivityHelper, passing after_id under the same key that PaybackDetailActivity reads.
 */
package com.talterex.activity.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.order.bean.AfterSaleListBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class AfterSaleListAdapter extends BaseListAdapter<AfterSaleListBean>{

    public AfterSaleListAdapter(Context mContext, List<AfterSaleListBean> mList, int layoutId, OnAdapterClickListener<AfterSaleListBean> onAdapterClickListener) {
        super(mContext, mList, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder holder, int index, final AfterSaleListBean bean, OnAdapterClickListener<AfterSaleListBean> onAdapterClickListener) {

        // A new listener is set on every bind, so a reused row view opens the request it now
        // shows, not the one it showed before.
        Button detail = (Button) holder.findViewById(R.id.detail);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("after_id",bean.after_id);
                StartActivityHelper.startPaybackDetailActivity(ContextHelper.getContext(),bundle);
            }
        });
        TextView store_name = (TextView) holder.findViewById(R.id.store_name);
        store_name.setText(bean.brand_name);

        TextView goods_name = (TextView) holder.findViewById(R.id.goods_name);
        // goods_detail must hold at least one entry, or this get(0) throws
        // IndexOutOfBoundsException; entries after the first are not shown in the row.
        goods_name.setText(bean.goods_detail.get(0).goods_title);

        TextView  info = (TextView) holder.findViewById(R.id.info);
        // The ratio is shown as a percent, for example fortune_ratio 30 shows as 福分抵扣30%.
        info.setText("福分抵扣"+bean.goods_detail.get(0).fortune_ratio+"%");

        TextView price = (TextView) holder.findViewById(R.id.price);
        // The price text is only given the 元 suffix, so a goods_price of 99.00 shows as 99.00元.
        price.setText(bean.goods_detail.get(0).goods_price+"元");

        TextView number = (TextView) holder.findViewById(R.id.number);
        number.setText("数量："+bean.goods_detail.get(0).goods_num);

        TextView payback_status = (TextView) holder.findViewById(R.id.payback_status);
        // after_type_text shows the kind of request, and deal_status_text below shows its current
        // state.
        payback_status.setText(bean.after_type_text);

        TextView order_status = (TextView) holder.findViewById(R.id.order_status);
        order_status.setText(bean.deal_status_text);

        ImageView goods_image = (ImageView) holder.findViewById(R.id.goods_image);
        Glide1.with(ContextHelper.getContext()).load(bean.goods_detail.get(0).banner_img).into(goods_image);
    }
}
