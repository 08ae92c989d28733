/*
 * Renders the on-sale goods list, one row per goods, showing its creation time, product number,
 * title, lowest price, deduction ratio and total stock. Four buttons reflect the on_sale, is_new,
 * is_hot and is_rec flags through their selected state. Each button click, like the delete button,
 * hands the goods_id to the shared Web object, and the row itself is not changed here.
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
import com.talterex.mall.online.bean.GoodsSellingBean;
import com.talterex.web.Web;

import java.util.List;

public class GoodsSellingAdapter extends BaseListAdapter<GoodsSellingBean> {
    /**
     * Shared request object; every button in every row calls into it.
     */
    private Web web;
    public GoodsSellingAdapter(Context context, List<GoodsSellingBean> list, int mLayoutId, Web web, OnAdapterClickListener<GoodsSellingBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
        this.web = web;
    }
    @Override
    protected void convert(ViewHolder holder, int position, final GoodsSellingBean bean, OnAdapterClickListener<GoodsSellingBean> onAdapterClickListener) {
        TextView time = holder.findViewById(R.id.time);
        TextView code = holder.findViewById(R.id.code);
        TextView name1 = holder.findViewById(R.id.name);
        TextView price = holder.findViewById(R.id.price);
        TextView discount = holder.findViewById(R.id.discount);
        TextView storehouse = holder.findViewById(R.id.storehouse);
        final Button button1 = holder.findViewById(R.id.button1);
        final Button button2 = holder.findViewById(R.id.button2);
        final Button button3 = holder.findViewById(R.id.button3);
        final Button button4 = holder.findViewById(R.id.button4);
        Button delete = holder.findViewById(R.id.delete);
        time.setText(bean.created_time);
        code.setText(bean.product_num);
        name1.setText(bean.goods_title);
        // Example: min_price "9.9" shows as "9.9￥" and fortune_ratio "20" as "20%".
        price.setText(bean.min_price + "￥");
        discount.setText(bean.fortune_ratio + "%");
        storehouse.setText(bean.total_stock);
        // A flag is either "0" or some other value, and the button is selected only for "0". The
        // else branch is needed so a recycled row drops the state of the goods it showed before.
        if(bean.on_sale.equals("0")){
            button1.setSelected(true);
        }else{
            button1.setSelected(false);
        }
        if(bean.is_new.equals("0")){
            button2.setSelected(true);
        }else{
            button2.setSelected(false);
        }
        if(bean.is_hot.equals("0")){
            button3.setSelected(true);
        }else{
            button3.setSelected(false);
        }
        if(bean.is_rec.equals("0")){
            button4.setSelected(true);
        }else{
            button4.setSelected(false);
        }
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time from the bean captured at bind time: "0" calls
                // goodsUpper and any other value calls goodsLower.
                if(bean.on_sale.equals("0")){
                    web.goodsUpper(bean.goods_id);
                }else{
                    web.goodsLower(bean.goods_id);
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike button1, a "0" flag here leads to the cancel call and any other value to
                // goodsNew; button3 and button4 follow this same pattern.
                if(bean.is_new.equals("0")){
                    web.goodsCancelNew(bean.goods_id);
                }else{
                    web.goodsNew(bean.goods_id);
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.is_hot.equals("0")){
                    web.goodsCancelHot(bean.goods_id);
                }else{
                    web.goodsHot(bean.goods_id);
                }
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.is_rec.equals("0")){
                    web.goodsCancelRec(bean.goods_id);
                }else{
                    web.goodsRec(bean.goods_id);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes at once; this adapter has no confirmation step.
                web.goodsDelete(bean.goods_id);
            }
        });
    }
}
