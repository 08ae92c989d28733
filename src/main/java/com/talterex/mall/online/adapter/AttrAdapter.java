/*
 * Binds a list of AttrBean as selectable text items, with at most one bean selected at a time.
 * Each click toggles the tapped item, clears all the others, redraws the list and forwards the
 * view to the supplied listener.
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

import java.util.List;

public class AttrAdapter extends BaseListAdapter<AttrBean> {
    public AttrAdapter(Context context, List<AttrBean> list, int layoutId, OnAdapterClickListener<AttrBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, final AttrBean bean, final OnAdapterClickListener<AttrBean> onAdapterClickListener) {
        final TextView attr = (TextView) holder.findViewById(R.id.attr);
        attr.setText(bean.attr_name);
        attr.setSelected(bean.isSelect);
        attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled first because clearSelect below also resets the clicked
                // bean, whose new state is then read back from the view. For example, tapping the
                // selected item leaves none selected, and tapping another item moves the selection
                // to it.
                if (attr.isSelected()) {
                    attr.setSelected(false);
                } else {
                    attr.setSelected(true);
                }
                clearSelect();
                bean.isSelect = attr.isSelected();
                notifyDataSetChanged();
                onAdapterClickListener.onChildClick(v);
            }
        });
    }

    //只能一个选择
    private void clearSelect() {
        // Resets every bean, including the clicked one.
        for (AttrBean data : list) {
            data.isSelect = false;
        }
    }
}
