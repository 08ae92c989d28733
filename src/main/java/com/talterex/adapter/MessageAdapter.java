/*
 * Renders message rows for two lists that share one layout, chosen by the type string. "mymessage"
 * rows can be swiped and show a title plus a timestamp converted from seconds. Any other type
 * shows the news image, news title and raw add_time. A dot marks items whose status is "0".
 * Tapping a row hides the dot and opens the message detail screen with the bean and a message
 * type. The swipe menu's delete button closes the menu and reports the row position to the
 * listener set through setDeleteLister.
 */
package com.talterex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.MessageBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageBean> {

    private String type;
    /**
     * Must be set with setDeleteLister before any delete button is tapped, because the click
     * handler calls it directly.
     */
    deleteLister deleteLister;
    public MessageAdapter(Context context, List<MessageBean> list, int layoutId, OnAdapterClickListener<MessageBean> listen,String type) {
        super(context, list, layoutId, listen);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder vh, final int position, final MessageBean bean, OnAdapterClickListener<MessageBean> listener) {
        TextView title = vh.findViewById(R.id.title);
        TextView time = vh.findViewById(R.id.time);
        ImageView img = vh.findViewById(R.id.img);
        final View dot = vh.findViewById(R.id.dot);
        final SwipeMenuLayout swipeMenuLayout=(SwipeMenuLayout)vh.findViewById(R.id.root_layout);
        LinearLayout ll_item = vh.findViewById(R.id.ll_item);
        Button btndelete = vh.findViewById(R.id.btndelete);
        if("mymessage".equals(type)){
            swipeMenuLayout.setSwipeEnable(true);
            title.setText(bean.title);
            // add_time is parsed as a Long and multiplied by 1000, so it is treated as seconds and
            // converted to milliseconds before UIUtils.stampToDate. A value that is not numeric
            // makes Long.valueOf throw NumberFormatException.
            time.setText(UIUtils.stampToDate(Long.valueOf(bean.add_time) * 1000 + ""));
        }else{
            swipeMenuLayout.setSwipeEnable(false);
            Glide1.with(ContextHelper.getContext()).load(bean.news_img).into(img);
            title.setText(bean.news_title);
            time.setText(bean.add_time);
        }

        if("0".equals(bean.status)){
            dot.setVisibility(View.VISIBLE);
        }else{
            dot.setVisibility(View.GONE);
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is hidden only in this view. bean.status is not changed here, so a later
                // bind of an item with status "0" shows the dot again.
                dot.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                if("mymessage".equals(type)) {

                    bundle.putString("messagetype", "mymessage");
                }else{
                    bundle.putString("messagetype", "sysmessage");
                }
                StartActivityHelper.startMessageDetailActivity(ContextHelper.getContext(), bundle);
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeMenuLayout.quickClose();
                deleteLister.delete(position);
            }
        });
    }

    public void setDeleteLister(deleteLister deleteLister) {
        this.deleteLister = deleteLister;
    }

    public interface deleteLister{
        public void delete(int position);
    }
}
