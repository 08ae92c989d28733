/*
 * Builds goods comment rows with a round avatar, nickname, time and comment text, and shows the
 * store's reply after a prefix coloured in the main colour. Unlike LeaveMessageAdapter, its reply
 * test also treats the string "0" as a case of its own.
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
import com.talterex.mall.bean.GoodsLeaveMessageBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;
import com.talterex.utils.TextSpanHelper;

import java.util.List;

public class GoodsLeaveMessageAdapter extends BaseListAdapter<GoodsLeaveMessageBean> {

    private Context context;

    private String span = "商家回复：";

    public GoodsLeaveMessageAdapter(Context context, List<GoodsLeaveMessageBean> data, int layoutid, OnAdapterClickListener<GoodsLeaveMessageBean> onclickLis) {
        super(context, data, layoutid, onclickLis);
        this.context = context;
    }



    @Override
    protected void convert(ViewHolder holder, int position, final GoodsLeaveMessageBean data, OnAdapterClickListener<GoodsLeaveMessageBean> onClickLis) {
        ImageView avatar = holder.findViewById(R.id.avatar);
        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView content=holder.findViewById(R.id.content);
        TextView reply=holder.findViewById(R.id.reply);

        Glide1.with(context).load(data.avatar).transform(new GlideCircleTransform(context)).into(avatar);
        name.setText(data.nickname);
        time.setText(data.add_time);
        content.setText(data.comment_content);

        // The reply is hidden only when TextHelper.isEmpty reports it empty and it is not "0"; for
        // "0" the row is shown and reads the prefix followed by 0. Both branches set visibility
        // because rows are recycled.
        if (TextHelper.isEmpty(data.store_reply) && !"0".equals(data.store_reply)){
            reply.setVisibility(View.GONE);
        }else {
            reply.setVisibility(View.VISIBLE);
            reply.setText(span+data.store_reply);
            new TextSpanHelper(context).setTextSpan(reply,span,R.color.main_color,false,null);
        }

    }
}
