/*
 * Binds collected goods to rows with a cover image, a title, a deduction ratio, a price and a
 * collect count, plus an optional selection checkbox. One visibility value, set through
 * setCheckBoxVisibility, is shared by all rows and read back by isSeleted. A click on a checkbox
 * stores the new state in the bean's checked flag first and then calls the shared listener's
 * onChildClick, so the listener reads beans that are already updated.
 */
package com.talterex.activity.user.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.user.fragment.bean.GoodsBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<GoodsBean> {

    /**
     * Hidden by default, and read again on every bind, so a change shows only after the rows are
     * rebound.
     */
    private int visibility = View.GONE;

    public GoodsAdapter(Context context, List<GoodsBean> list, int layoutId, OnAdapterClickListener<GoodsBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, GoodsBean bean, OnAdapterClickListener<GoodsBean> onAdapterClickListener) {
        CheckBox checkBox = holder.findViewById(R.id.checkbox);
        ImageView image = holder.findViewById(R.id.image);
        TextView name = holder.findViewById(R.id.name);
        TextView radio = holder.findViewById(R.id.radio);
        TextView price = holder.findViewById(R.id.price);
        TextView focus = holder.findViewById(R.id.focus);

        checkBox.setVisibility(this.visibility);
        // Restores the tick from the bean, because recycled row views keep whatever state the last
        // item left.
        checkBox.setChecked(bean.checked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Builds the label by plain string concatenation, so a ratio of "30" gives "福分抵扣30%", and
        // a null field prints as the text null.
        radio.setText("福分抵扣" + bean.fortune_ratio + "%");
        // A min_price of "9.9" shows as "9.9元", and a collect_num of "12" on the next line shows
        // as "12人收藏".
        price.setText(bean.min_price + "元");
        focus.setText(bean.collect_num + "人收藏");
    }

    /**
     * Reports selection mode only for VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean isSeleted() {
        return this.visibility == View.VISIBLE;
    }

    public void setCheckBoxVisibility(int visibility) {
        this.visibility = visibility;
    }


}
