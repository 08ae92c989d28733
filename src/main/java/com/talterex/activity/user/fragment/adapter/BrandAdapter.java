/*
 * Binds brand entries of a collection list to rows that show a logo, a name and an optional
 * selection checkbox. One visibility value, set through setCheckBoxVisibility, applies to the
 * checkbox of every row, and isSeleted reads it back to tell whether selection mode is on. Ticking
 * a box writes its state into the bean's checked flag before the shared listener's onChildClick
 * runs, so the listener already sees the updated bean.
 */
package com.talterex.activity.user.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.user.fragment.bean.BrandBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class BrandAdapter extends BaseListAdapter<BrandBean> {

    /**
     * Starts hidden, and a new value only reaches rows that are bound after it changes.
     */
    private int visibility = View.GONE;

    public BrandAdapter(Context context, List<BrandBean> list, int layoutId, OnAdapterClickListener<BrandBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, BrandBean bean, OnAdapterClickListener<BrandBean> onAdapterClickListener) {
        CheckBox checkBox = holder.findViewById(R.id.checkbox);
        ImageView image = holder.findViewById(R.id.image);
        TextView name = holder.findViewById(R.id.name);

        checkBox.setVisibility(this.visibility);
        // The tick comes from the bean, not the recycled view, so a reused row shows its own
        // item's state.
        checkBox.setChecked(bean.checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box's state after the click into the bean, so rebinding the row
                // restores the same tick.
                if (((CheckBox) v).isChecked()) {
                    bean.checked = true;
                } else {
                    bean.checked = false;
                }
                onAdapterClickListener.onChildClick(v);
            }
        });

        Glide1.with(ContextHelper.getContext()).load(bean.brand_logo).into(image);
        name.setText(bean.brand_name);
    }

    /**
     * True only while the visibility is VISIBLE, so INVISIBLE and GONE both count as selection
     * mode being off.
     */
    public boolean isSeleted() {
        return this.visibility == View.VISIBLE;
    }

    public void setCheckBoxVisibility(int visibility) {
        this.visibility = visibility;
    }


}
