/*
 * Shows one property name and its value as plain text for each PropertyChildBottomBean, with no
 * click handling. It serves as the nested list inside each GoodsPropertyBottomAdapter row.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.PropertyChildBottomBean;

import java.util.List;

public class GoodsPropertyBottomChildAdapter extends BaseListAdapter<PropertyChildBottomBean> {
    public GoodsPropertyBottomChildAdapter(Context context, List<PropertyChildBottomBean> list, int layoutId, OnAdapterClickListener<PropertyChildBottomBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, PropertyChildBottomBean bean, OnAdapterClickListener<PropertyChildBottomBean> onAdapterClickListener) {
        TextView property_name = (TextView) holder.findViewById(R.id.property_name);
        TextView property_value = (TextView) holder.findViewById(R.id.property_value);
        // Both views are set on every bind, so a recycled row never keeps the previous bean's
        // text.
        property_name.setText(bean.propertyName);
        property_value.setText(bean.propertyValue);
    }
}
