/*
 * Lists goods flagged in review, showing for each one the verify status text, title, lowest price,
 * deduction ratio and stock, plus a detail link. Clicking the link opens the violation detail
 * screen and passes it the goods_id; this adapter sends no requests itself.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsViolationBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.StatusHelper;

import java.util.List;

public class GoodsViolationAdapter extends BaseListAdapter<GoodsViolationBean> {
    public GoodsViolationAdapter(Context context, List<GoodsViolationBean> list, int mLayoutId, OnAdapterClickListener<GoodsViolationBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
    }
    @Override
    protected void convert(ViewHolder holder, int position, final GoodsViolationBean bean, OnAdapterClickListener<GoodsViolationBean> onAdapterClickListener) {
        TextView status = holder.findViewById(R.id.status);
        TextView name1 = holder.findViewById(R.id.name);
        TextView price = holder.findViewById(R.id.price);
        // The deduction ratio is shown in the view whose id is radio, as in the warehouse list.
        TextView discount = holder.findViewById(R.id.radio);
        TextView storehouse = holder.findViewById(R.id.storehouse);
        TextView detail = holder.findViewById(R.id.detail);
        status.setText(StatusHelper.getVerify(bean.verify_status));
        name1.setText(bean.goods_title);
        // Example: min_price "8" and fortune_ratio "10" give "价格：8￥" and "抵扣：10%".
        price.setText("价格：" + bean.min_price + "￥");
        discount.setText("抵扣：" + bean.fortune_ratio + "%");
        storehouse.setText("库存：" + bean.total_stock);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only goods_id goes into the bundle, under the key "goods_id". The activity is
                // started from the context returned by ContextHelper rather than the adapter's
                // context.
                bundle.putString("goods_id", bean.goods_id);
                StartActivityHelper.startGoodsViolationDetailActivity(ContextHelper.getContext(), bundle);
            }
        });

    }
}
