/*
 * Lists published goods records. Each row shows a shared status title, the add time and the goods
 * title, and has a detail link that opens that record's detail screen. The title is one value for
 * the whole adapter and is read at bind time and click time, so setTitle must run before rows are
 * bound for them to show it.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.GoodsPublishHistoryBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class GoodsPublishHistoryAdapter extends BaseListAdapter<GoodsPublishHistoryBean> {
    /**
     * Same for every row; it stays null until setTitle is called.
     */
    private String title;
    public GoodsPublishHistoryAdapter(Context context, List<GoodsPublishHistoryBean> list, int mLayoutId, OnAdapterClickListener<GoodsPublishHistoryBean> onAdapterClickListener) {
        super(context, list ,mLayoutId, onAdapterClickListener);
    }
    @Override
    protected void convert(ViewHolder holder, int position, final GoodsPublishHistoryBean bean, OnAdapterClickListener<GoodsPublishHistoryBean> onAdapterClickListener) {
        TextView status = holder.findViewById(R.id.status);
        TextView detail = holder.findViewById(R.id.detail);
        TextView num_t = holder.findViewById(R.id.time);
        TextView name_s = holder.findViewById(R.id.name);
        status.setText(title);
        num_t.setText(bean.add_time);
        name_s.setText(bean.goods_title);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the sale id under "sale_id" and the tab's status title
                // under "title".
                Bundle bundle = new Bundle();
                bundle.putString("sale_id", bean.sale_id);
                bundle.putString("title", title);
                StartActivityHelper.startGoodsPublishHistoryDetailActivity(ContextHelper.getContext(), bundle);
            }
        });
    }
    /**
     * Rows pick up the new value only when they are next bound, and later detail clicks use it
     * too; the list is not refreshed here.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
