/*
 * Builds comment rows with a round avatar, nickname, time and comment text, plus the store's reply
 * when there is one. The reply line starts with a fixed prefix that TextSpanHelper colours in the
 * main colour.
 */
package com.talterex.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.DailyInfoComment;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;
import com.talterex.utils.TextSpanHelper;

import java.util.List;

public class DailyMessageAdapter extends BaseListAdapter<DailyInfoComment> {

    /**
     * The context passed to the constructor, used for image loading and for building the text
     * span.
     */
    private Context context;

    private String span = "商家回复：";

    public DailyMessageAdapter(Context context, List<DailyInfoComment> data, int layoutid, OnAdapterClickListener<DailyInfoComment> onclickLis) {
        super(context, data, layoutid, onclickLis);
        this.context = context;
    }



    @Override
    protected void convert(ViewHolder holder, int position, final DailyInfoComment data, OnAdapterClickListener<DailyInfoComment> onClickLis) {
        ImageView avatar = holder.findViewById(R.id.avatar);
        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView content=holder.findViewById(R.id.content);
        TextView reply=holder.findViewById(R.id.reply);

        Glide1.with(context).load(data.getAvatar()).transform(new GlideCircleTransform(context)).into(avatar);
        name.setText(data.getNickname());
        time.setText(data.getAdd_time());
        content.setText(data.getComplaint_cont());

        // Visibility is set in both branches because rows are recycled: a row that once showed a
        // reply must be hidden again for an item without one.
        if (!TextHelper.isEmpty(data.getStore_reply())){
            reply.setVisibility(View.VISIBLE);
            // The prefix is put in front of the reply first, so setTextSpan can find it and colour
            // it.
            reply.setText(span+data.getStore_reply());
            new TextSpanHelper(context).setTextSpan(reply,span,R.color.main_color,false,null);
        }else {
            reply.setVisibility(View.GONE);
        }

    }
}
