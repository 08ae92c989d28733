/*
 * Builds rows for complaints made against orders. Each row shows the order number, order time,
 * complaint time and complaining user, each after a fixed label. The row's detail button opens the
 * complaint detail screen with the adapter's type, userType 1 and the row's complaint id.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.ComplaintOrderBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class ComplaintOrderAdapter extends BaseListAdapter<ComplaintOrderBean> {

    /**
     * Set once at construction and passed unchanged to the detail screen for every row.
     */
    private int type;

    public ComplaintOrderAdapter(Context context, List<ComplaintOrderBean> data, int layoutid, int type, OnAdapterClickListener<ComplaintOrderBean> onclickLis) {
        super(context, data, layoutid, onclickLis);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final ComplaintOrderBean data, final OnAdapterClickListener<ComplaintOrderBean> onClickLis) {
        TextView orderNum = holder.findViewById(R.id.order_code);
        TextView orderTime = holder.findViewById(R.id.order_time);
        TextView compTime = holder.findViewById(R.id.complaint_time);
        TextView compUser = holder.findViewById(R.id.complaint_user);
        Button detail=holder.findViewById(R.id.detail);
        // The listener is set again on every bind, so a recycled row opens the complaint it now
        // shows, not the one it was first built for.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putInt("userType",1);
                bundle.putString("complaint_id",data.complaint_id);
                StartActivityHelper.startCompliantDetailActivity(ContextHelper.getContext(),bundle);
            }
        });

        orderNum.setText("订单编号：" + data.order_num);
        orderTime.setText("下单时间：" + data.add_time);
        compTime.setText("投诉时间：" + data.complaint_time);
        compUser.setText("投诉用户：" + data.nickname);
    }
}
