/*
 * Binds browsed goods to rows with image, title, deduction ratio, price, view count and an
 * optional selection checkbox. One visibility value, set through setCheckBoxVisibility, applies to
 * all rows. A checkbox click stores the box state in the bean's checked flag before calling the
 * shared listener's onChildClick, so the listener sees the updated bean.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.BrowsingHistoryBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class BrowsingHistoryAdapter extends BaseListAdapter<BrowsingHistoryBean> {

    /**
     * Hidden by default, and only rows bound after a change pick up the new value.
     */
    private int visibility = View.GONE;

    public BrowsingHistoryAdapter(Context context, List<BrowsingHistoryBean> list, int layoutId, OnAdapterClickListener<BrowsingHistoryBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, BrowsingHistoryBean bean, OnAdapterClickListener<BrowsingHistoryBean> onAdapterClickListener) {
        CheckBox checkBox = holder.findViewById(R.id.checkbox);
        ImageView image = holder.findViewById(R.id.image);
        TextView name = holder.findViewById(R.id.name);
        TextView info = holder.findViewById(R.id.info);
        TextView price = holder.findViewById(R.id.price);
        TextView num = holder.findViewById(R.id.num);

        checkBox.setVisibility(this.visibility);
        // Restores the tick from the bean, since recycled views keep whatever state they had
        // before.
        checkBox.setChecked(bean.checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the new state into the bean first, so the listener and later rebinds see
                // it.
                if (((CheckBox) v).isChecked()) {
                    bean.checked = true;
                } else {
                    bean.checked = false;
                }
                onAdapterClickListener.onChildClick(v);
            }
        });

        Glide1.with(ContextHelper.getContext()).load(bean.banner_img).into(image);

        name.setText(bean.goods_title);
        // A ratio of "20" gives "福币抵扣20%"; a null value prints as null.
        info.setText("福币抵扣" + bean.fortune_ratio + "%");
        price.setText(bean.min_price + "元");
        // A view_num of "8" gives "8人看过".
        num.setText(bean.view_num + "人看过");
    }


    public void setCheckBoxVisibility(int visibility) {
        this.visibility = visibility;
    }

}
