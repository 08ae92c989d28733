/*
 * Binds store-lock records into list rows. Each row shows the avatar from getUserAvatar and the
 * store name. It also shows the lock type as temporary or permanent, read or unread state, the
 * publish time and the read count. Images load through the context from ContextHelper rather than
 * one kept by the adapter. No click handling is set here.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.BlackHouseBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

public class BlackHouseAdapter extends BaseListAdapter<BlackHouseBean> {

    public BlackHouseAdapter(Context context, List<BlackHouseBean> datas, int layoutId, OnAdapterClickListener<BlackHouseBean> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final BlackHouseBean t, OnAdapterClickListener<BlackHouseBean> onAdapterClickListener) {
        ImageView img = (ImageView) viewHolder.findViewById(R.id.image);
        TextView name = (TextView) viewHolder.findViewById(R.id.name);
        TextView status = (TextView) viewHolder.findViewById(R.id.status);
        TextView days = (TextView) viewHolder.findViewById(R.id.days);
        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        // Logs the computed avatar link on every bind.
        Log.i("test",t.getUserAvatar());
        Glide1.with(ContextHelper.getContext()).load(t.getUserAvatar()).
                into(img);
        // store_info is initialized by BlackHouseBean, but data filled in later can replace it.
        name.setText(t.store_info.name);
        // Only the value "1" means a temporary ban; any other value, including "2", shows
        // permanent.
        if(t.lock_type.equals("1")){
            days.setText("暂时封禁");
        }else {
            days.setText("永久封禁");
        }
        // read_status is a boolean here, so true shows the read label and false the unread one.
        if(t.read_status){
            status.setText("已读");
        }else {
            status.setText("未读");
        }

        // add_time is shown as stored, after a publish-date label, with no formatting.
        time.setText("发布日期："+t.add_time);
        TextView vote_num = (TextView) viewHolder.findViewById(R.id.vote_num);
        // read_num is a string and goes into the view unchanged.
        vote_num.setText(t.read_num);
    }
}
