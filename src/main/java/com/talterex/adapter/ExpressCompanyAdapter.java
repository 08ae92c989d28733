/*
 * Shows express companies with a checkbox each and keeps at most one selected. A checkbox click
 * clears the checked flag of every item in the shared list, sets the flag on the clicked item if
 * it was ticked, and redraws the whole list.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.ExpressCompanyBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class ExpressCompanyAdapter extends BaseListAdapter<ExpressCompanyBean> {

    public ExpressCompanyAdapter(Context context, List<ExpressCompanyBean> list, int layoutId, OnAdapterClickListener<ExpressCompanyBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final ExpressCompanyBean bean, OnAdapterClickListener<ExpressCompanyBean> listener) {
        CheckBox checkBox=vh.findViewById(R.id.checkbox);
        TextView expressName=vh.findViewById(R.id.express);
        expressName.setText(bean.express_name);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b=((CheckBox)v).isChecked();
                for (int i=0;i<list.size();i++){
                    ExpressCompanyBean b1=list.get(i);
                    b1.checked=false;
                }
                // If the click unticked the box, no item is left checked, so the user can empty
                // the selection.
                if(b) {
                    bean.checked = true;
                }
                notifyDataSetChanged();
            }
        });
        // The box state is read from the bean after the listener is attached. As a result, once
        // notifyDataSetChanged redraws the list, every row reflects the single-selection flags.
        checkBox.setChecked(bean.checked);
    }
}
