/*
 * Binds collected stores to rows with a logo, a name, a main-category line and an optional
 * selection checkbox. One visibility value, set through setCheckBoxVisibility, controls the
 * checkbox of every row, and isSeleted reports whether it is VISIBLE. Checkbox clicks copy the box
 * state into the bean's checked flag before the shared listener's onChildClick is called, so the
 * listener sees the current selection.
 */
package com.talterex.activity.user.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.user.fragment.bean.StoreBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class StoreAdapter extends BaseListAdapter<StoreBean> {

    /**
     * Hidden until setCheckBoxVisibility changes it, and it only affects rows bound afterwards.
     */
    private int visibility = View.GONE;

    public StoreAdapter(Context context, List<StoreBean> list, int layoutId, OnAdapterClickListener<StoreBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, StoreBean bean, OnAdapterClickListener<StoreBean> onAdapterClickListener) {
        CheckBox checkBox = holder.findViewById(R.id.checkbox);
        ImageView image = holder.findViewById(R.id.image);
        TextView name = holder.findViewById(R.id.name);
        TextView info = holder.findViewById(R.id.info);

        checkBox.setVisibility(this.visibility);
        // Takes the tick from the bean, so a recycled row does not keep the previous item's state.
        checkBox.setChecked(bean.checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is written before the listener runs, so code that counts checked beans
                // in onChildClick includes this click.
                if (((CheckBox) v).isChecked()) {
                    bean.checked = true;
                } else {
                    bean.checked = false;
                }
                onAdapterClickListener.onChildClick(v);
            }
        });

        Glide1.with(ContextHelper.getContext()).load(bean.store_logo).into(image);

        name.setText(bean.store_name);
        // A category_name of "服装" gives "主营：服装"; a null name shows as the text null.
        info.setText("主营：" + bean.category_name);
    }

    public boolean isSeleted() {
        return this.visibility == View.VISIBLE;
    }

    public void setCheckBoxVisibility(int visibility) {
        this.visibility = visibility;
    }


}
