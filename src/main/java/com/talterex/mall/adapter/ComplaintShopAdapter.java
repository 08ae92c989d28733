/*
 * Builds rows for complaints made against a shop, showing the complaint time and user name after
 * fixed labels. The detail button opens the complaint detail screen with the adapter's type,
 * userType 2 and the row's complaint id, where ComplaintOrderAdapter sends userType 1 for order
 * complaints.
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
import com.talterex.mall.bean.ComplaintShopBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class ComplaintShopAdapter extends BaseListAdapter<ComplaintShopBean> {

    private int type;

    public ComplaintShopAdapter(Context context, List<ComplaintShopBean> data, int layoutid, int type, OnAdapterClickListener<ComplaintShopBean> onclickLis) {
        super(context, data, layoutid, onclickLis);
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final ComplaintShopBean data, final OnAdapterClickListener<ComplaintShopBean> onClickLis) {
        TextView compTime = holder.findViewById(R.id.complaint_time);
        TextView compUser = holder.findViewById(R.id.complaint_user);
        Button detail=holder.findViewById(R.id.detail);
        // Replaced on each bind, so the closure always holds the bean the row currently shows when
        // views are recycled.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putInt("userType",2);
                bundle.putString("complaint_id",data.complaint_id);
                StartActivityHelper.startCompliantDetailActivity(ContextHelper.getContext(),bundle);
            }
        });

        // The complaint time shown here comes from the bean's add_time field.
        compTime.setText("投诉时间：" + data.add_time);
        compUser.setText("投诉用户：" + data.user_name);
    }
}
