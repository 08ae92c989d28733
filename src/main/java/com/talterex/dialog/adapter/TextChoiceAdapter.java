/*
 * Binds each TextChoiceBean to a row's name view and colors it: the row whose name equals the
 * current string gets the main color, and every other row gets grey.
 */
package com.talterex.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class TextChoiceAdapter extends BaseListAdapter<TextChoiceBean> {

    private Context context;
    /**
     * The name to highlight. It is compared by value, so a null here highlights no row.
     */
    private String current;

    public TextChoiceAdapter(Context context, List<TextChoiceBean> datas, int layoutResID, String current, OnAdapterClickListener<TextChoiceBean> onAdapterClickListener) {
        super(context, datas, layoutResID, onAdapterClickListener);
        this.context = context;
        this.current = current;
    }

    @Override
    protected void convert(ViewHolder holder, int position, TextChoiceBean data, OnAdapterClickListener<TextChoiceBean> onAdapterClickListener) {
        TextView tv = (TextView) holder.findViewById(R.id.name);
        // equals is called on data.name, so a row name must not be null. For example, with current
        // "A", a row named "A" gets main_color and a row named "B" gets grey_text_color.
        if (data.name.equals(current))
            tv.setTextColor(context.getResources().getColor(R.color.main_color));
        else
            tv.setTextColor(context.getResources().getColor(R.color.grey_text_color));
        tv.setText(data.name);
    }

}
