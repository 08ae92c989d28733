/*
 * Binds goods items to rows. Each row shows the title, the goods_attr text, and a banner image
 * loaded into the avatar view through Glide1, using the context given to the constructor.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.GoodsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.Glide1;

import java.util.List;

//商品适配器
public class GoodsAdapter extends BaseListAdapter<GoodsBean> {

    /**
     * Kept alongside the base class's copy so that convert can hand it to Glide1 for image
     * loading.
     */
    private Context context;

    public GoodsAdapter(Context context, List<GoodsBean> list, int layoutId, OnAdapterClickListener<GoodsBean> listen) {
        super(context, list, layoutId, listen);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder vh, int position,final GoodsBean bean, OnAdapterClickListener<GoodsBean> listener) {
        TextView name=vh.findViewById(R.id.name);
        ImageView head=vh.findViewById(R.id.avatar);
        TextView goods_attr=vh.findViewById(R.id.goods_attr);
        name.setText(bean.goods_title);
        goods_attr.setText(bean.goods_attr);
        Glide1.with(context).load(bean.banner_img).into(head);
    }
}
