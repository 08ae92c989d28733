/*
 * Binds one cart goods row: title, a deduction-ratio label, price, quantity, optional attribute
 * text, banner image and a checkbox. The quantity buttons keep the count between 1 and 99, write
 * it back into the bean as text, tag the clicked view with the bean and hand it to the listener.
 * The checkbox writes its state into bean.checked and passes its view on. The store-level adapter
 * tells these clicks apart by the checkbox id.
 */
package com.talterex.activity.tools.shopcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.bean.ShopCarGoodsBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;

import java.util.List;

public class ShopCarGoodsAdapter extends BaseListAdapter<ShopCarGoodsBean> {
    public ShopCarGoodsAdapter(Context context, List<ShopCarGoodsBean> list, int layoutId, OnAdapterClickListener<ShopCarGoodsBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final ShopCarGoodsBean bean, final OnAdapterClickListener<ShopCarGoodsBean> onAdapterClickListener) {
        final TextView subtract = (TextView) holder.findViewById(R.id.subtract);
        final TextView add = (TextView) holder.findViewById(R.id.add);
        final TextView number = (TextView) holder.findViewById(R.id.number);
        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.checkbox_child);
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the text on screen, which binding set from buy_num,
                // rather than from the bean.
                int num = Integer.parseInt(number.getText().toString());
                // Lower bound: at 1 the click does nothing and the listener is not called; 2
                // becomes 1.
                if (num > 1) {
                    num--;
                    number.setText(num + "");
                    bean.buy_num = num + "";
                    // The tag lets the listener find which goods item changed from the view alone.
                    v.setTag(bean);
                    onAdapterClickListener.onChildClick(v);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(number.getText().toString());
                // Upper bound: 98 becomes 99, and later clicks at 99 are ignored with no listener
                // call.
                if (num < 99) {
                    num++;
                    number.setText(num + "");
                    bean.buy_num = num + "";
                    v.setTag(bean);
                    onAdapterClickListener.onChildClick(v);
                }
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                boolean isChecked = checkBox.isChecked();
                bean.checked = isChecked;
                onAdapterClickListener.onChildClick(v);
            }
        });
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView radio = (TextView) holder.findViewById(R.id.radio);
        TextView attr = (TextView) holder.findViewById(R.id.attr);
        TextView price = (TextView) holder.findViewById(R.id.price);
        LinearLayout attr_layout = (LinearLayout) holder.findViewById(R.id.attr_layout);
        name.setText(bean.goods_title);
        // The ratio is shown as stored, between a label prefix and a percent sign.
        radio.setText("福分抵扣" + bean.fortune_ratio + "%");
        // When is_attr is "1" the price comes from cash_money, otherwise from min_price, with "0"
        // passed as the fallback argument in both cases.
        if(bean.is_attr.equals("1")){
            price.setText("￥" + TextHelper.isEmpty(bean.cash_money, "0"));
        }else{
            price.setText("￥" + TextHelper.isEmpty(bean.min_price, "0"));
        }
        number.setText(bean.buy_num);
        checkBox.setChecked(bean.checked);
        // The attribute block is set on both branches so a recycled row never keeps another row's
        // visibility.
        if(TextHelper.isEmpty(bean.goods_attr)){
            attr_layout.setVisibility(View.GONE);
        }else{
            attr_layout.setVisibility(View.VISIBLE);
            attr.setText(bean.goods_attr);
        }
        ImageView imageView = (ImageView) holder.findViewById(R.id.image);
        // The image is loaded with the context from ContextHelper rather than the adapter's own.
        Glide1.with(ContextHelper.getContext()).load(bean.banner_img).into(imageView);
    }
}
