/*
 * Binds each DailyInfo to a history row showing the fortune percentage, description, day, and the
 * praise, share and view counts. The four action areas (delete, share, comment, praise) are tagged
 * with the row's bean, and all of them forward clicks to the one OnAdapterClickListener, which
 * tells them apart by view id. A separate tv_stran click opens the dailies video player with the
 * whole list and the row's position. The list stored here is the same reference that is passed to
 * the superclass.
 */
package com.talterex.mall.offline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.DailyInfo;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class OfflineNewGoodsHistoryAdapter extends BaseListAdapter<DailyInfo> {
    /**
     * Kept so that the video player receives the full list, not just the clicked item.
     */
    private List<DailyInfo> list;

    public OfflineNewGoodsHistoryAdapter(Context context, List<DailyInfo> list, int layoutId, OnAdapterClickListener<DailyInfo> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.list = list;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final int position, final DailyInfo it, final OnAdapterClickListener<DailyInfo> onAdapterClickListener) {
        TextView radio = (TextView) viewHolder.findViewById(R.id.radio);
        final TextView tv_stran = (TextView) viewHolder.findViewById(R.id.tv_stran);
        // Fills the single x in the template; for example, if getNew_fortune() returns "30", the
        // text ends in 30%. A null value would make String.replace throw.
        radio.setText("福分可抵扣x%".replace("x", it.getNew_fortune()));
        TextView info = (TextView) viewHolder.findViewById(R.id.info);
        info.setText(it.getNew_desc());

        final TextView time = (TextView) viewHolder.findViewById(R.id.time);

        final LinearLayout delete_layout = (LinearLayout) viewHolder.findViewById(R.id.delete_layout);
        final View share_layout = viewHolder.findViewById(R.id.share_layout);
        final  View comment_layout = viewHolder.findViewById(R.id.comment_layout);
        final View great_layout = viewHolder.findViewById(R.id.great_layout);

        // The tags are set before the listeners, so a handler can read the bean with getTag
        // without knowing the row position.
        delete_layout.setTag(it);
        share_layout.setTag(it);
        comment_layout.setTag(it);
        great_layout.setTag(it);
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
        comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });
        great_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdapterClickListener.onChildClick(v);
            }
        });

        time.setText(it.day_time);

        TextView great = (TextView) viewHolder.findViewById(R.id.great);
        TextView comment = (TextView) viewHolder.findViewById(R.id.comment);
        TextView share = (TextView) viewHolder.findViewById(R.id.share);
        great.setText(it.getPraise_num());
        share.setText(it.getShare_num());
        comment.setText(it.getView_count());
        // position is final, so this listener opens the player at the row it was bound for.
        tv_stran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startVidePlayActivityForDailies(ContextHelper.getContext(), list, position);
            }
        });

        ImageView great_image = (ImageView) viewHolder.findViewById(R.id.great_image);
        // The selected state follows praise_status each time the row is bound, so a reused view
        // shows this item's praise state.
        great_image.setSelected(it.praise_status);
    }
}
