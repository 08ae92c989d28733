/*
 * Renders order-creation rows grouped by store. Each ShopCarBean row shows the store's brand name
 * and fills an embedded ListViewFitScrollView with that store's goods_list through a nested
 * CreateOrderGoodsAdapter. The nested adapter is given a null click listener.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.List;

public class CreateOrderAdapter extends BaseListAdapter<ShopCarBean> {

    public CreateOrderAdapter(Context context, List<ShopCarBean> list, int layoutId, OnAdapterClickListener<ShopCarBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final ShopCarBean bean, OnAdapterClickListener<ShopCarBean> listener) {
        TextView store_name = vh.findViewById(R.id.store_name);
        store_name.setText(bean.store_list.brand_name);
        ListViewFitScrollView listviewFit=vh.findViewById(R.id.listview);
        // A new nested adapter is built on every bind. It is created with
        // ContextHelper.getContext() rather than the context passed to this adapter.
        CreateOrderGoodsAdapter shopCarGoodsAdapter = new CreateOrderGoodsAdapter(ContextHelper.getContext(),bean.goods_list, R.layout.item_create_order_goods,null);
        listviewFit.setAdapter(shopCarGoodsAdapter);
    }
}
