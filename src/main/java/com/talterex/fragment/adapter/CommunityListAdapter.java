/*
 * Binds community posts into rows with a title, view count, optional banner and formatted publish
 * time. The banner view is hidden when the post has no image, so rows without one collapse.
 * add_time arrives in seconds and is converted to milliseconds before formatting. formatDate then
 * renders the time as year-month-day and 24-hour time in the device's default time zone. No click
 * handlers are attached here.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.fragment.Bean.CommunityListBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommunityListAdapter extends BaseListAdapter<CommunityListBean> {

    public CommunityListAdapter(Context context, List<CommunityListBean> datas, int layoutId, OnAdapterClickListener<CommunityListBean> onAdapterClickListener) {
        super(context, datas, layoutId, onAdapterClickListener);
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, final CommunityListBean t, OnAdapterClickListener<CommunityListBean> onAdapterClickListener) {
        TextView title = (TextView) viewHolder.findViewById(R.id.title);
        TextView num = (TextView) viewHolder.findViewById(R.id.num);
        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        ImageView img = (ImageView) viewHolder.findViewById(R.id.image);
        // Emptiness is decided by TextHelper; an empty banner removes the view with GONE rather
        // than leaving a blank gap.
        if(TextHelper.isEmpty(t.banner_img)){
            img.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly so a row that hid its image shows it again for a
            // post with a banner.
            img.setVisibility(View.VISIBLE);
            Glide1.with(ContextHelper.getContext()).load(t.banner_img).into(img);
        }

        title.setText(t.title);
        num.setText("浏览量:" + t.visit_num);
        // Seconds times 1000 gives milliseconds, e.g. 1500 becomes 1500000; the product is
        // computed as long, since add_time is long.
        time.setText(formatDate(t.add_time*1000));
    }

    /**
     * Formats the given epoch milliseconds in the default time zone. Each call builds its own
     * SimpleDateFormat, which is not thread-safe to share.
     */
    public String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
