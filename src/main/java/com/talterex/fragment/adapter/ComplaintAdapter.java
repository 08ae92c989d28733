/*
 * List adapter for ComplaintBean items. Its convert writes nothing into the row views and attaches
 * no listeners. Each row therefore shows only what its layout defines by itself.
 */
package com.talterex.fragment.adapter;

import android.content.Context;

import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.ComplaintBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

/**
 * 投诉的adapter
 */

public class ComplaintAdapter extends BaseListAdapter<ComplaintBean> {

    public ComplaintAdapter(Context context, List<ComplaintBean> datas, int layoutId, OnAdapterClickListener<ComplaintBean> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
    }

    /**
     * Leaves the ViewHolder untouched for every position and item.
     */
    @Override
    protected void convert(ViewHolder viewHolder, int position, final ComplaintBean t, OnAdapterClickListener<ComplaintBean> onAdapterClickListener) {
    }
}
