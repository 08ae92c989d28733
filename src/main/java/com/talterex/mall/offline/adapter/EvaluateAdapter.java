/*
 * Binds each OnlineOrderReplay to an evaluation row: circle-cropped avatar, nickname, time,
 * comment text, goods title and a label carrying fortune_ratio, with text3 always hidden. Whether
 * the store has replied decides the rest. With no reply the row shows a reply button; otherwise it
 * shows the prefixed reply and hides the button. Clicking the button tags it with its bean and
 * forwards the view to the OnAdapterClickListener.
 */
package com.talterex.mall.offline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.OnlineOrderReplay;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextSpanHelper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class EvaluateAdapter extends BaseListAdapter<OnlineOrderReplay> {
    /**
     * Prefix shown before store_reply and handed to TextSpanHelper with R.color.main_color, so the
     * prefix can be styled on its own.
     */
    private String span = "商家回复：";
    public EvaluateAdapter(Context context, List<OnlineOrderReplay> list, int layoutId, OnAdapterClickListener<OnlineOrderReplay> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final OnlineOrderReplay it, final OnAdapterClickListener<OnlineOrderReplay> onAdapterClickListener) {
        ImageView avatar = (ImageView) viewHolder.findViewById(R.id.avatar);
        TextView user_name = (TextView) viewHolder.findViewById(R.id.user_name);
        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        TextView content = (TextView) viewHolder.findViewById(R.id.content);
        TextView reply = (TextView) viewHolder.findViewById(R.id.reply);
        TextView text1 = (TextView) viewHolder.findViewById(R.id.text1);
        TextView text2 = (TextView) viewHolder.findViewById(R.id.text2);
        TextView text3 = (TextView) viewHolder.findViewById(R.id.text3);

        Glide1.with(ContextHelper.getContext())
                .load(it.avatar)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(ContextHelper.getContext())})
                .into(avatar);
        user_name.setText(it.nickname);
        time.setText(it.add_time);
        content.setText(it.comment_content);
        text1.setText(it.goods_title);
        text3.setVisibility(View.GONE);
        // The ratio is appended exactly as received; for example, fortune_ratio "30" produces the
        // label followed by 30.
        text2.setText("福分抵扣率：" + it.fortune_ratio);

        Button reply_button = (Button) viewHolder.findViewById(R.id.reply_button);
        reply_button.setVisibility(View.GONE);
        reply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(it);
                onAdapterClickListener.onChildClick(v);
            }
        });
        // A null or empty store_reply and the literal string "0" all count as no reply, so a value
        // of "0" shows the reply button instead of printing 0. Both branches set the button's
        // visibility, so the GONE set above the listener never survives this block.
        if (TextUtils.isEmpty(it.store_reply) || "0".equals(it.store_reply)){
            reply_button.setVisibility(View.VISIBLE);
            reply.setVisibility(View.GONE);
        }else {
            reply_button.setVisibility(View.GONE);
            reply.setVisibility(View.VISIBLE);
            reply.setText(span + it.store_reply);
            new TextSpanHelper(ContextHelper.getContext()).setTextSpan(reply, span, R.color.main_color, false, null);
        }
    }
}
