/*
 * Binds each CommentBean to a comment row: a circle-cropped avatar, name, time and message, plus
 * either a reply button or the store's reply text. The type given at construction sets the mode
 * for every row. With 0 the row shows the button and hides the reply; with any other value it
 * hides the button and shows the reply only when one exists. A button click tags the view with its
 * bean and passes the view to the shared OnAdapterClickListener.
 */
package com.talterex.mall.offline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.offline.bean.CommentBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;
import com.talterex.utils.TextSpanHelper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentBean> {
    /**
     * Prefix placed before the reply text; the same string is passed to TextSpanHelper together
     * with R.color.main_color, so the prefix can be styled apart from the reply itself.
     */
    private String span = "商家回复：";
    private int type;
    public CommentAdapter(Context context, List<CommentBean> list, int layoutId, int type, OnAdapterClickListener<CommentBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final CommentBean it, final OnAdapterClickListener<CommentBean> onAdapterClickListener) {
        ImageView avatar = (ImageView) viewHolder.findViewById(R.id.avatar);
        TextView name = (TextView) viewHolder.findViewById(R.id.name);
        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        TextView content = (TextView) viewHolder.findViewById(R.id.content);
        TextView reply = (TextView) viewHolder.findViewById(R.id.reply);

        Glide1.with(ContextHelper.getContext())
                .load(it.avatar)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(ContextHelper.getContext())})
                .into(avatar);
        name.setText(it.nickname);
        time.setText(it.add_time);
        content.setText(it.message_cont);

        Button reply_button = (Button) viewHolder.findViewById(R.id.reply_button);
        reply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is attached at click time so the listener can read it back with getTag,
                // as CommentFragment does to get message_id.
                v.setTag(it);
                onAdapterClickListener.onChildClick(v);
            }
        });
        // Every branch gives both views an explicit visibility, so a reused row view keeps nothing
        // from the bean it showed before.
        if (type == 0){
            reply_button.setVisibility(View.VISIBLE);
            reply.setVisibility(View.GONE);
        }else {
            reply_button.setVisibility(View.GONE);
            if (!TextHelper.isEmpty(it.store_reply)){
                reply.setVisibility(View.VISIBLE);
                reply.setText(span + it.store_reply);
                new TextSpanHelper(ContextHelper.getContext()).setTextSpan(reply, span, R.color.main_color, false, null);
            }else {
                reply.setVisibility(View.GONE);
            }
        }
    }
}
