/*
 * Builds store message rows with a round avatar, nickname, time and message text, plus the store's
 * reply after a prefix coloured in the main colour. The reply line is shown only when
 * TextHelper.isEmpty reports the reply as non-empty.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.LeaveMessageBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;
import com.talterex.utils.TextSpanHelper;

import java.util.List;

public class LeaveMessageAdapter extends BaseListAdapter<LeaveMessageBean> {

    private Context context;

    /**
     * Fixed prefix put before the reply; setTextSpan colours this exact text, so it must match
     * what convert puts in front.
     */
    private String span = "商家回复：";

    public LeaveMessageAdapter(Context context, List<LeaveMessageBean> data, int layoutid, OnAdapterClickListener<LeaveMessageBean> onclickLis) {
        super(context, data, layoutid, onclickLis);
        this.context = context;
    }



    @Override
    protected void convert(ViewHolder holder, int position, final LeaveMessageBean data, OnAdapterClickListener<LeaveMessageBean> onClickLis) {
        ImageView avatar = holder.findViewById(R.id.avatar);
        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView content=holder.findViewById(R.id.content);
        TextView reply=holder.findViewById(R.id.reply);

        Glide1.with(context).load(data.avatar).transform(new GlideCircleTransform(context)).into(avatar);
        name.setText(data.nickname);
        time.setText(data.add_time);
        content.setText(data.message_cont);

        // Both branches set visibility, since a recycled row may still show the reply line left
        // from an item that had one.
        if (!TextHelper.isEmpty(data.store_reply)){
            reply.setVisibility(View.VISIBLE);
            reply.setText(span+data.store_reply);
            new TextSpanHelper(context).setTextSpan(reply,span,R.color.main_color,false,null);
        }else {
            reply.setVisibility(View.GONE);
        }

    }
}
