/*
 * Display-only list of warehouse goods: each row gets the title plus labelled price, discount
 * ratio and stock, and no click handlers are set.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsStorehouseManageBean;

import java.util.List;

public class GoodsStorehouseManageAdapter extends BaseListAdapter<GoodsStorehouseManageBean> {
    public GoodsStorehouseManageAdapter(Context context, List<GoodsStorehouseManageBean> list, int mLayoutId, OnAdapterClickListener<GoodsStorehouseManageBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
    }
    /**
     * Looks up each view by id on every bind and writes labelled text. Unlike the other goods
     * lists, no currency sign is added, so min_price "12.5" shows as "价格：12.5", while
     * fortune_ratio "30" shows as "折扣：30%".
     */
    @Override
    protected void convert(ViewHolder holder, int position, final GoodsStorehouseManageBean bean, OnAdapterClickListener<GoodsStorehouseManageBean> onAdapterClickListener) {
        ((TextView) holder.findViewById(R.id.goods_name)).setText(bean.goods_title);
        ((TextView) holder.findViewById(R.id.goods_price)).setText(new StringBuffer("价格：").append(bean.min_price).toString());
        ((TextView) holder.findViewById(R.id.goods_zk)).setText(new StringBuffer("折扣：").append(bean.fortune_ratio).append("%").toString());
        ((TextView) holder.findViewById(R.id.goods_kc)).setText(new StringBuffer("库存：").append(bean.total_stock).toString());
    }
}
