/*
 * Binds each UserLevelInfoBean.ListBean to a row that shows a level's honor value and its name.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.UserLevelInfoBean;

import java.util.List;

public class levelAdapter extends BaseAdapter<UserLevelInfoBean.ListBean>{
    public levelAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, UserLevelInfoBean.ListBean bean, int position) {
        TextView tv_value = (TextView)holder.getView(R.id.tv_value);
        TextView tv_level = (TextView)holder.getView(R.id.tv_level);
        // The honor value goes into tv_level and the level name into tv_value. Appending "" makes
        // the value a string, so setText takes it as text whatever its type.
        tv_level.setText(bean.getHonor_value()+"");
        tv_value.setText(bean.getLevel_name());
    }
}
