/*
 * Lists help-centre entries, showing only each HelpItem's title.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.HelpItem;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.web.Web;

import java.util.List;

//帮助中心
public class HelpAdapter extends BaseListAdapter<HelpItem> {

    private Web web;
    public HelpAdapter(Context context, List<HelpItem> list, int layoutId,Web web, OnAdapterClickListener<HelpItem> listen) {
        super(context, list, layoutId, listen);
        this.web=web;
    }

    @Override
    protected void convert(ViewHolder vh, int position,final HelpItem bean, OnAdapterClickListener<HelpItem> listener) {
        TextView name=vh.findViewById(R.id.item_title);
        // Visibility is set explicitly on every bind, so the title shows even if the layout
        // declares the view hidden.
        name.setVisibility(View.VISIBLE);
        name.setText(bean.getHelp_title());
    }
}
