/*
 * Fills each recycling record row with the weight dropped off, the coins earned and the record
 * time taken from the bean. The coin value appears twice: once with a plus sign and an F suffix,
 * and once after a label. The time is shown as received, with no formatting.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.RecycleRecordBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

/**
 * 回收记录适配器
 */

public class RecycleRecordAdapter extends BaseListAdapter<RecycleRecordBean> {

    public RecycleRecordAdapter(Context context, List<RecycleRecordBean> list, int rid,
                                OnAdapterClickListener<RecycleRecordBean> onAdapterClickListener) {
        super(context, list, rid, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, RecycleRecordBean bean,
                           OnAdapterClickListener<RecycleRecordBean> onAdapterClickListener) {
        TextView rubbish_weight = (TextView) holder.findViewById(R.id.rubbish_weight);
        TextView fortune_coin = (TextView) holder.findViewById(R.id.fortune_coin);
        TextView time = (TextView) holder.findViewById(R.id.time);
        TextView get_coin = (TextView) holder.findViewById(R.id.get_coin);
        // For example, a weight of 2.5 reads 投放2.5kg, and 10 coins read +10F in one view and
        // 获得福分10 in the other.
        rubbish_weight.setText(new StringBuffer().append("投放").append(bean.getRubbish_weight()).append("kg").toString());
        fortune_coin.setText(new StringBuffer().append("+").append(bean.getFortune_coin()).append("F").toString());
        time.setText(bean.getAdd_time());
        get_coin.setText(new StringBuffer().append("获得福分").append(bean.getFortune_coin()).toString());
    }
}
