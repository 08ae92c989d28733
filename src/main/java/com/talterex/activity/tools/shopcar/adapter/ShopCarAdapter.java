/*
 * Renders each store group of the shopping cart as a row with the store's brand name, a group
 * checkbox and a nested list of that store's goods, and keeps the group check and the goods checks
 * in step. A goods checkbox click sets the group flag to whether every goods item in the group is
 * now checked. A group checkbox click copies its state onto every goods item. Both paths redraw
 * this adapter and then pass the clicked view to the outer listener.
 */
package com.talterex.activity.tools.shopcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.activity.tools.shopcar.bean.ShopCarGoodsBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class ShopCarAdapter extends BaseListAdapter<ShopCarBean> {
    /**
     * Kept because the nested goods adapter built in convert needs a Context.
     */
    private Context context;

    public ShopCarAdapter(Context context, List<ShopCarBean> list, int layoutId, OnAdapterClickListener<ShopCarBean> listener) {
        super(context, list, layoutId, listener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final ShopCarBean bean, final OnAdapterClickListener<ShopCarBean> onAdapterClickListener) {
        ListView listView = (ListView) holder.findViewById(R.id.listview);
        // A new goods adapter is built on every bind over the group's own goods_list, so check and
        // quantity changes made in it write straight into this bean.
        ShopCarGoodsAdapter adapter = new ShopCarGoodsAdapter(context, bean.goods_list, R.layout.item_shop_car_goods,
                new OnAdapterClickListener<ShopCarGoodsBean>() {
                    @Override
                    public void onChildClick(View view) {
                        if (view.getId() == R.id.checkbox_child) {
                            // Starts true and turns false at the first unchecked item. With three
                            // goods and one unchecked the group ends unchecked; an empty
                            // goods_list leaves the group checked.
                            boolean isAll = true;
                            for (ShopCarGoodsBean shopCarGoodsBean : bean.goods_list) {
                                if (!shopCarGoodsBean.checked) {
                                    isAll = false;
                                    break;
                                }
                            }
                            bean.checked = isAll;
                            // Redraws the groups so the group checkbox shows the new flag;
                            // rebinding also rebuilds the nested goods adapters.
                            notifyDataSetChanged();
                        }
                        // Forwarded for every child click, including the quantity buttons, not
                        // only checkbox clicks.
                        onAdapterClickListener.onChildClick(view);
                    }

                    @Override
                    public void onParentClick(ShopCarGoodsBean shopCarGoodsBean) {
                    }
                });
        listView.setAdapter(adapter);

        TextView name = (TextView) holder.findViewById(R.id.name);
        name.setText(bean.store_list.brand_name);

        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.checkbox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Read after the click has already toggled the box, so this is the new state.
                boolean isChecked = checkBox.isChecked();
                bean.checked = isChecked;
                for (ShopCarGoodsBean shopCarGoodsBean : bean.goods_list) {
                    shopCarGoodsBean.checked = isChecked;
                }
                notifyDataSetChanged();
                onAdapterClickListener.onChildClick(v);
            }
        });
        // Applied after the listener is attached; setChecked does not fire an OnClickListener, so
        // binding never rewrites the goods flags.
        checkBox.setChecked(bean.checked);
    }
}
