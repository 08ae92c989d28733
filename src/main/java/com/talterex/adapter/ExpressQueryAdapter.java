/*
 * Lists express tracking records, one per row. Each ExpressQueryBean's context text goes in the
 * content view and its time string in the time view.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.ExpressQueryBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class ExpressQueryAdapter extends BaseListAdapter<ExpressQueryBean> {

    public ExpressQueryAdapter(Context context, List<ExpressQueryBean> list, int layoutId, OnAdapterClickListener<ExpressQueryBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final ExpressQueryBean bean, OnAdapterClickListener<ExpressQueryBean> listener) {
        TextView content=vh.findViewById(R.id.content);
        TextView time=vh.findViewById(R.id.time);
        // Here getContext is the bean's record text, not an Android Context.
        content.setText(bean.getContext());
        time.setText(bean.getTime());
    }
}
