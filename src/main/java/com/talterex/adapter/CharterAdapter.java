/*
 * Binds each Charter item in the list to a row layout. The row shows the item's news title in one
 * text view and its description in another, with the description indented.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.Charter;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class CharterAdapter extends BaseListAdapter<Charter> {

    public CharterAdapter(Context context, List<Charter> list, int layoutId, OnAdapterClickListener<Charter> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final Charter bean, OnAdapterClickListener<Charter> listener) {
        TextView title=vh.findViewById(R.id.title);
        TextView content=vh.findViewById(R.id.content);
        title.setText(bean.getNews_title());
        // Three leading spaces give the description a paragraph-style indent. A null description
        // would print as the text null after them.
        content.setText("   "+bean.getNews_desc());
    }
}
