/*
 * Fills one goods row of an order being created with the title, a price line with the
 * fortune-deduction percentage, the buy quantity, a banner image loaded through Glide1, and an
 * attribute line. The is_attr flag decides both which price field is shown and whether the
 * attribute line appears.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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

public class CreateOrderGoodsAdapter extends BaseListAdapter<ShopCarGoodsBean> {

    public CreateOrderGoodsAdapter(Context context, List<ShopCarGoodsBean> list, int layoutId, OnAdapterClickListener<ShopCarGoodsBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final ShopCarGoodsBean bean, OnAdapterClickListener<ShopCarGoodsBean> listener) {
        TextView name=vh.findViewById(R.id.name);
        TextView info=vh.findViewById(R.id.info);
        TextView number=vh.findViewById(R.id.number);
        ImageView image=vh.findViewById(R.id.image);
        name.setText(bean.goods_title);
        //是否有属性
        if(bean.is_attr.equals("1")) {
            // Items whose is_attr equals "1" show cash_money as the price, and all others show
            // min_price. Because equals is called on is_attr itself, is_attr must not be null.
            info.setText(TextHelper.isEmpty(bean.cash_money,"0") + "元     福分抵扣" +TextHelper.isEmpty(bean.fortune_ratio,"0")+ "%");
        }else{
            info.setText(TextHelper.isEmpty(bean.min_price,"0") + "元     福分抵扣" +TextHelper.isEmpty(bean.fortune_ratio,"0")+ "%");
        }
        number.setText("数量："+bean.buy_num);
        Glide1.with(ContextHelper.getContext()).load(bean.banner_img).into(image);
        TextView attr=vh.findViewById(R.id.attr);
        // This is the same "1" test as above. The attribute row is shown with attr_name only for
        // items that have attributes and is hidden otherwise. Both branches set visibility so the
        // row never keeps an earlier state.
        if(bean.is_attr.equals("1")){
            attr.setVisibility(View.VISIBLE);
            attr.setText("属性："+bean.attr_name);
        }else{
            attr.setVisibility(View.GONE);
        }
    }
}
