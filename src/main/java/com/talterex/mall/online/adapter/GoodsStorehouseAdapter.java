/*
 * Renders goods held in the warehouse, each row showing the verify status text, title, lowest
 * price, deduction ratio and stock with Chinese labels. Two buttons pass the row's goods_id to the
 * shared Web object, one to put the goods on sale and one to delete it.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsViolationBean;
import com.talterex.utils.StatusHelper;
import com.talterex.web.Web;

import java.util.List;

public class GoodsStorehouseAdapter extends BaseListAdapter<GoodsViolationBean> {
    private Web web;
    public GoodsStorehouseAdapter(Context context, List<GoodsViolationBean> list, int mLayoutId, Web web, OnAdapterClickListener<GoodsViolationBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
        this.web = web;
    }
    @Override
    protected void convert(ViewHolder holder, int position, final GoodsViolationBean bean, OnAdapterClickListener<GoodsViolationBean> onAdapterClickListener) {
        TextView status = holder.findViewById(R.id.status);
        TextView name1 = holder.findViewById(R.id.name);
        TextView price = holder.findViewById(R.id.price);
        // The deduction ratio goes into the view whose id is radio.
        TextView discount = holder.findViewById(R.id.radio);
        TextView storehouse = holder.findViewById(R.id.storehouse);
        final Button up = holder.findViewById(R.id.up);
        Button delete = holder.findViewById(R.id.delete);
        // StatusHelper.getVerify turns the raw verify_status into the text shown.
        status.setText(StatusHelper.getVerify(bean.verify_status));
        name1.setText(bean.goods_title);
        // Example: min_price "12.5" gives "价格：12.5￥" and fortune_ratio "30" gives "抵扣：30%".
        price.setText("价格：" + bean.min_price + "￥");
        discount.setText("抵扣：" + bean.fortune_ratio + "%");
        storehouse.setText("库存：" + bean.total_stock);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always asks for the goods to go on sale; no row flag is checked first.
                web.goodsUpper(bean.goods_id);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.goodsDelete(bean.goods_id);
            }
        });
    }
}
