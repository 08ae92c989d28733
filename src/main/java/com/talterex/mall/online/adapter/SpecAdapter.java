/*
 * Shows each SpecBean as a row with its format_name as the title and a nested list of its AttrBean
 * options below. On every bind, a new AttrAdapter over attr_list is built and attached to the
 * row's ListViewFitScrollView. Child clicks in that nested list are forwarded to the listener
 * given to this adapter, so whoever created SpecAdapter receives them.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.AttrBean;
import com.talterex.mall.online.bean.SpecBean;
import com.talterex.view.ListViewFitScrollView;

import java.util.List;

public class SpecAdapter extends BaseListAdapter<SpecBean> {

    private Context context;

    public SpecAdapter(Context context, List<SpecBean> localList, int layoutId, OnAdapterClickListener<SpecBean> listener) {
        super(context, localList, layoutId, listener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, SpecBean bean, final OnAdapterClickListener<SpecBean> onAdapterClickListener) {
        TextView title = (TextView) viewHolder.findViewById(R.id.title);
        ListViewFitScrollView listview = (ListViewFitScrollView) viewHolder.findViewById(R.id.listview);

        title.setText(bean.format_name);

        // A new nested adapter is made on every bind so a reused row never keeps the attributes of
        // the spec it showed before.
        AttrAdapter attrAdapter = new AttrAdapter(context, bean.attr_list, R.layout.item_attr, new OnAdapterClickListener<AttrBean>() {
            @Override
            public void onChildClick(View view) {
                // Calls the outer listener directly, so the listener passed to SpecAdapter must be
                // non-null once any attribute child is clicked.
                onAdapterClickListener.onChildClick(view);
            }

            // Parent clicks on a single attribute row are ignored here; only child clicks reach
            // the outer listener.
            @Override
            public void onParentClick(AttrBean bean) {

            }
        });
        listview.setAdapter(attrAdapter);
    }

}
