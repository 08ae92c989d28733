/*
 * Binds child categories in one of two modes, chosen by the same type string that
 * RecycleCateAdapter uses. For "yuyue", each row shows the name and a checkbox. Every check change
 * posts a RecycleEvent carrying the category id, the checked state, the name and the price range,
 * so subscribers can add or remove the category. Any other type shows the category icon and name
 * only.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.BigNewRecycleBean;
import com.talterex.event.EventBusUtil;
import com.talterex.event.RecycleEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ImageLoaderUtils;

import java.util.List;

public class SonCateAdapter extends BaseAdapter<BigNewRecycleBean.dataBean> {
    List<BigNewRecycleBean.dataBean> lists;
    private String type;

    public SonCateAdapter(Context mContext, List mDataList, int layoutResId, String type) {
        super(mContext, mDataList, layoutResId);
        this.lists = mDataList;
        this.type = type;
    }

    @Override
    public void onBind(BaseHolder holder, final BigNewRecycleBean.dataBean bean, int position) {
        if ("yuyue".equals(type)) {
            final TextView tv_name = holder.getView(R.id.tv_name);
            CheckBox checkbox = holder.getView(R.id.checkbox);
            tv_name.setText(bean.category_name);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches post an event, differing only in the checked flag, so
                    // unchecking is reported as well as checking.
                    if (isChecked) {
                       EventBusUtil.post(new RecycleEvent(bean.category_id, true,  bean.category_name, bean.min_price,  bean.max_price));
                    } else {
                       EventBusUtil.post(new RecycleEvent(bean.category_id, false,  bean.category_name, bean.min_price,bean.max_price));
                    }
                }
            });

        } else {
            ImageView iv_img = holder.getView(R.id.iv_img);
            TextView tv_name = holder.getView(R.id.tv_name);
            // category_icon is treated as a path and appended to a fixed host prefix to form the
            // image address.
            ImageLoaderUtils.loadImage(ContextHelper.getContext(), "http://doc.recycle.example" + bean.category_icon, iv_img);
            tv_name.setText(bean.category_name);
        }
    }
}
