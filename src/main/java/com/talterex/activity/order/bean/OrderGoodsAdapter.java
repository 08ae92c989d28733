/*
 * Binds GoodsBean items to list rows. BaseListAdapter hands each row's ViewHolder and bean to
 * convert, which loads the banner image and fills the name, discount, price and quantity text
 * views.
 */
package com.talterex.activity.order.bean;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.GoodsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class OrderGoodsAdapter  extends BaseListAdapter<GoodsBean>{
    public OrderGoodsAdapter(Context context, List<GoodsBean> beans, int layoutId, OnAdapterClickListener<GoodsBean> onAdapterClickLis) {
        super(context, beans, layoutId, onAdapterClickLis);
    }

    @Override
    protected void convert(ViewHolder holder, final int position, GoodsBean goodsBean, OnAdapterClickListener<GoodsBean> onAdapterClickLis) {
        ImageView goodsImage = (ImageView) holder.findViewById(R.id.goods_image);
        // Loads the image using the context returned by ContextHelper rather than the context
        // passed to the constructor.
        Glide1.with(ContextHelper.getContext()).load(goodsBean.banner_img).into(goodsImage);
        TextView goodsName = (TextView) holder.findViewById(R.id.goods_name);
        TextView goodsInfo = (TextView) holder.findViewById(R.id.info);
        TextView goodsPrice = (TextView) holder.findViewById(R.id.price);
        TextView goodsNumber = (TextView) holder.findViewById(R.id.number);
        goodsName.setText(goodsBean.goods_title);
        // Shows fortune_ratio as a percentage label, so a ratio of "30" gives 福气抵扣30%. A null
        // field is concatenated as the text "null", and the same holds for the lines below.
        goodsInfo.setText("福气抵扣" + goodsBean.fortune_ratio + "%");
        // Appends the currency unit to the raw price string, so "12.5" is shown as "12.5元".
        goodsPrice.setText(goodsBean.goods_price + "元");
        goodsNumber.setText("数量："+ goodsBean.goods_num );
    }
}
