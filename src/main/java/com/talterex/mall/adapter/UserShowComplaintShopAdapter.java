/*
 * Binds each shop complaint to a list row showing when it was made, who made it and what it says.
 * The constructor hands the context, data list, row layout and click listener to the base list
 * adapter and keeps the extra type value in its own field.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.ComplaintShopBean;

import java.util.List;

public class UserShowComplaintShopAdapter extends BaseListAdapter<ComplaintShopBean> {
    private int type;

    public UserShowComplaintShopAdapter(Context mContext, List<ComplaintShopBean> mDatas, int mLayoutId, int type, OnAdapterClickListener<ComplaintShopBean> mOnClickListener) {
        super(mContext, mDatas, mLayoutId, mOnClickListener);
        this.type = type;
    }

    /**
     * Each of the three text views gets a fixed label prefix followed by the bean's field. A null
     * field shows as the text "null", because that is how string concatenation renders it. The
     * click listener is passed in but not attached to any view here.
     */
    @Override
    protected void convert(ViewHolder holder, int position, final ComplaintShopBean mData, OnAdapterClickListener<ComplaintShopBean> mListener) {
        TextView complaint_time = (TextView) holder.findViewById(R.id.complaint_time);
        TextView complaint_user = (TextView) holder.findViewById(R.id.complaint_user);
        TextView complaint_content = (TextView) holder.findViewById(R.id.complaint_content);
        complaint_time.setText("投诉时间：" + mData.add_time);
        complaint_user.setText("投诉用户：" + mData.user_name);
        complaint_content.setText("投诉内容：" + mData.complaint_cont);
    }
}
