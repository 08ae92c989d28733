/*
 * Lists published messages with title, view count, publish date and an optional banner image. The
 * image view is removed when banner_img is empty and is otherwise loaded through Glide1.
 * getStringDate turns the add_time seconds into a yyyy-MM-dd string.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.MessagePublishListBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessagePublishListAdapter extends BaseListAdapter<MessagePublishListBean> {

    public MessagePublishListAdapter(Context context, List<MessagePublishListBean> list, int layoutId, OnAdapterClickListener<MessagePublishListBean> listen) {
        super(context, list, layoutId, listen);
    }

    @Override
    protected void convert(ViewHolder vh, int position,final MessagePublishListBean bean, OnAdapterClickListener<MessagePublishListBean> listener) {
        TextView title= vh.findViewById(R.id.title);
        TextView num = vh.findViewById(R.id.num);
        TextView time = vh.findViewById(R.id.time);
        ImageView image = vh.findViewById(R.id.image);
        if(TextHelper.isEmpty(bean.banner_img)){
            image.setVisibility(View.GONE);
        }else{
            image.setVisibility(View.VISIBLE);
            Glide1.with(ContextHelper.getContext()).load(bean.banner_img).into(image);
        }
        title.setText(bean.title);
        num.setText("浏览量:"+bean.visit_num);
        time.setText(getStringDate(bean.add_time));
    }

    /**
     * Takes a Unix time in seconds and multiplies it by 1000 to get the milliseconds that Date
     * expects. The result is formatted in the device's default time zone; for example, 86400 gives
     * 1970-01-02 in a UTC zone.
     */
    public static String getStringDate(long date) {
        Date currentTime = new Date();
        currentTime.setTime(date*1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
