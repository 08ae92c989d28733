/*
 * Lists shop labels by name, each with a delete icon that reports its clicks to the adapter's
 * listener.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.offline.bean.ShopLabelListBean;

import java.util.List;

public class GoodsClassAdapter extends BaseListAdapter<ShopLabelListBean> {

    public GoodsClassAdapter(Context context, List<ShopLabelListBean> data, int layoutid, OnAdapterClickListener<ShopLabelListBean> onclickLis) {
        super(context, data, layoutid, onclickLis);
    }

    @Override
    protected void convert(ViewHolder holder, int position, ShopLabelListBean t, final OnAdapterClickListener<ShopLabelListBean> onAdapterClickListener) {
        TextView textView = holder.findViewById(R.id.goods_class);
        textView.setText(t.label_name);
        ImageView delete=holder.findViewById(R.id.delete);
        // The bean is stored on the icon's tag, so the onChildClick receiver, which only gets the
        // view, reads the tag to learn which label to delete.
        delete.setTag(t);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
    }
}
