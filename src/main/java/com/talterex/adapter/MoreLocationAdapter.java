/*
 * Lists selectable locations. Each row shows a MoreLocationBean's text and a check or uncheck icon
 * based on its choice flag.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.MoreLocationBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

//更多地址
public class MoreLocationAdapter extends BaseListAdapter<MoreLocationBean> {

    public MoreLocationAdapter(Context context, List<MoreLocationBean> list, int layoutId, OnAdapterClickListener<MoreLocationBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final MoreLocationBean bean, OnAdapterClickListener<MoreLocationBean> listener) {
        TextView location=vh.findViewById(R.id.location);
        location.setText(bean.location);
        ImageView check=vh.findViewById(R.id.check);
        // The icon only reflects bean.choice at bind time. This adapter never changes that flag,
        // so a new selection appears only after the data changes and the list is redrawn.
        if(bean.choice){
            check.setImageResource(R.mipmap.check);
        }else{
            check.setImageResource(R.mipmap.uncheck);
        }
    }
}
