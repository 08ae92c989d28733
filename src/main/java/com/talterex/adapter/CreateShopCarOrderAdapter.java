/*
 * Renders the store groups of a shopping-cart order. Each ShopCarBean row shows its store's brand
 * name, or hides that header when the name is empty. It also lists the store's goods in an
 * embedded ListViewFitScrollView through a new CreateOrderGoodsAdapter that has a null click
 * listener.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.List;

public class CreateShopCarOrderAdapter extends BaseListAdapter<ShopCarBean> {

    public CreateShopCarOrderAdapter(Context context, List<ShopCarBean> list, int layoutId, OnAdapterClickListener<ShopCarBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final ShopCarBean bean, OnAdapterClickListener<ShopCarBean> listener) {
        TextView store_name = vh.findViewById(R.id.store_name);
       // An empty brand name removes the header view entirely (GONE) instead of leaving a blank
       // line. The VISIBLE branch restores the header for rows that do have a name.
       if(TextHelper.isEmpty(bean.store_list.brand_name)){
           store_name.setVisibility(View.GONE);
        }else{
           store_name.setVisibility(View.VISIBLE);
           store_name.setText(bean.store_list.brand_name);
       }
       ListViewFitScrollView listviewFit=vh.findViewById(R.id.listview);
        CreateOrderGoodsAdapter shopCarGoodsAdapter = new CreateOrderGoodsAdapter(ContextHelper.getContext(),bean.goods_list, R.layout.item_create_order_goods,null);
        listviewFit.setAdapter(shopCarGoodsAdapter);
    }
}
