/*
 * Binds each ShopsGoodsBean to a row view: loads banner_img into the image through Glide1, and
 * fills in the title, the minimum price and the fortune_ratio deduction text. It also sets a
 * bad-review warning that is hidden unless the nested CommentCount reports a low rate of at least
 * 20. convert fills the views, and configRemind turns a missing CommentCount into a rate of 0.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.ShopsGoodsBean;
import com.talterex.utils.Glide1;

import java.util.List;

/**
 * @description：店铺商品Adapter
 */

public class ShopsGoodsAdapter extends BaseListAdapter<ShopsGoodsBean> {

    /**
     * Kept so convert can hand it to Glide1.with; the superclass gets the same context through
     * super.
     */
    private Context context;

    public ShopsGoodsAdapter(Context context, List<ShopsGoodsBean> localList, int layoutId, OnAdapterClickListener<ShopsGoodsBean> listener) {
        super(context, localList, layoutId, listener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final ShopsGoodsBean bean, final OnAdapterClickListener<ShopsGoodsBean> listener) {
        ImageView image = (ImageView) viewHolder.findViewById(R.id.image);
        TextView remind = (TextView) viewHolder.findViewById(R.id.remind);
        TextView name = (TextView) viewHolder.findViewById(R.id.name);
        TextView price = (TextView) viewHolder.findViewById(R.id.price);
        TextView radio = (TextView) viewHolder.findViewById(R.id.radio);

        Glide1.with(context).load(bean.banner_img).into(image);
        configRemind(remind, bean);
        name.setText(bean.goods_title);
        // Plain string concatenation with no parsing or rounding, e.g. min_price "59.00" shows as
        // "59.00￥".
        price.setText(bean.min_price + "￥");
        // fortune_ratio is shown as given, e.g. "30" becomes 福分抵扣30%.
        radio.setText("福分抵扣" + bean.fortune_ratio + "%");
    }

    private void configRemind(TextView view, ShopsGoodsBean bean) {
        // Starts at 0.0 so a bean without comment_count gets text reading 0.0 and the warning
        // stays hidden.
        double low_rate = 0.0d;
        if (bean.comment_count != null) {
            low_rate = bean.comment_count.low_rate;
        }
        view.setText("提示:该商品差评率" + low_rate + "%");
        // 差评率达到20%时才显示提示
        boolean visible = low_rate >= 20.0;
        // The text is set in every case, but only the visibility decides whether it shows, e.g.
        // 19.9 gives GONE and 20.0 gives VISIBLE. GONE also frees the row space the warning would
        // take.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
