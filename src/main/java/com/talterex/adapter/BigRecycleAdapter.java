/*
 * Binds recycling bins to rows showing the bin name and address, each with a fixed label in front.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.BigRecycleBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

/**
 * 选择回收站适配器
 */
public class BigRecycleAdapter extends BaseListAdapter<BigRecycleBean> {

    public BigRecycleAdapter(Context context, List<BigRecycleBean> list, int layoutId, OnAdapterClickListener<BigRecycleBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, BigRecycleBean item, OnAdapterClickListener<BigRecycleBean> listener) {
        ((TextView) holder.findViewById(R.id.bin_title)).setText(new StringBuffer()
                .append("回收站：")
                .append(item.getBin_name())
                .toString());
        ((TextView) holder.findViewById(R.id.bin_address)).setText(new StringBuffer()
                .append("详细地址：")
                .append(item.getBin_address())
                .toString());
    }
}
