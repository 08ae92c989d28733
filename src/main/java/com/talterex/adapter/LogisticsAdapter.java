/*
 * Draws a vertical logistics timeline. Each row shows a Logistics entry's text, with the connector
 * line hidden above the first row and below the last row.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.Logistics;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class LogisticsAdapter extends BaseListAdapter<Logistics> {

    public LogisticsAdapter(Context context, List<Logistics> list, int layoutId, OnAdapterClickListener<Logistics> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int index,final Logistics logistics, OnAdapterClickListener<Logistics> listener) {
        // Position comes from the ViewHolder rather than the index parameter. Row 0 hides liner_up
        // and row list.size()-1 hides liner_down; for example, with three entries only row 2 loses
        // its lower line.
        int position=vh.getPosition();
        vh.findViewById(R.id.liner_up).setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        vh.findViewById(R.id.liner_down).setVisibility(position==list.size()-1?View.INVISIBLE:View.VISIBLE);
        TextView content=vh.findViewById(R.id.tv_content);
        content.setText(logistics.toString());
    }
}
