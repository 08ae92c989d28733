/*
 * Binds public-account entries into message list rows. Each row shows the icon, the account name
 * and an article count. The icon link is built by prefixing a fixed file-host string to icon_img;
 * for example, "/i.png" becomes the host followed by "/i.png". The image loads through the
 * ContextHelper context. count is shown after a label without parsing, so any string the server
 * sends appears as is.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.MessagePublicBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;

import java.util.List;

/**
 * 公众号消息列表
 */

public class MessagePublicAdapter extends BaseListAdapter<MessagePublicBean> {

    public MessagePublicAdapter(Context context, List<MessagePublicBean> datas, int layoutId, OnAdapterClickListener<MessagePublicBean> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final MessagePublicBean t, OnAdapterClickListener<MessagePublicBean> onAdapterClickListener) {
        TextView name = (TextView) viewHolder.findViewById(R.id.name);
        TextView num = (TextView) viewHolder.findViewById(R.id.num);
        ImageView img = (ImageView) viewHolder.findViewById(R.id.image);
        // Unlike getUserAvatar, this does no null check, so a null icon_img is joined as text.
        Glide1.with(ContextHelper.getContext()).load("http://files.example"+t.icon_img).
                into(img);
        name.setText(t.name);
        // The label means article count; count is a string and is not formatted.
        num.setText("文章数：" + t.count);
    }
}
