/*
 * Shows activity cards with a rounded cover image, a title, a time range and a status, and opens a
 * detail page on click. onBind turns the status code into a label and an ended overlay, and
 * converts the second-based start and end stamps to milliseconds before formatting them. The click
 * handler re-checks the same captured status. For upcoming or running activities it builds a page
 * URL from the activity id, the stored login's user id and a page counter that all rows share; for
 * ended ones it only shows a toast.
 */
package com.talterex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.ActivityBean;
import com.talterex.bean.LoginInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 活动
 */

public class ActivityAdapter extends BaseAdapter<ActivityBean> {
    /**
     * Shared by every row and incremented on each detail click, so the first click on any card
     * sends page=1, the next sends page=2, and so on for the life of the adapter.
     */
    int page = 1 ;

    public ActivityAdapter(Context context, List list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, ActivityBean activityBean, int position) {
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView textTime = (TextView) holder.getView(R.id.tv_time);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_layout);
        FrameLayout flEnd = (FrameLayout) holder.getView(R.id.fl_end);

        // The bean holds only a path, which is appended to a fixed host. The corners are rounded
        // with radius 10 (the served transformation rounds all four).
        Glide.with(ContextHelper.getContext())
                .load("http://docs.example"+activityBean.ac_img)
                .bitmapTransform(new RoundedCornersTransformation(Glide.get(ContextHelper.getContext()).getBitmapPool(), 10, 0))
                .into(img);

        title.setText(activityBean.ac_title);
        //ac_status 状态 0未开始  1进行中  2已结束
        final String ac_status = activityBean.ac_status;
        String status;
        // Only "0" and "1" are matched, so any other code, null included, is treated as ended and
        // shows the overlay.
        if ("0".equals(ac_status)){
            status = "未开始";
            flEnd.setVisibility(View.GONE);
        }else if ("1".equals(ac_status)){
            status = "火热进行中";
            flEnd.setVisibility(View.GONE);
        }else {
            status = "已结束";
            flEnd.setVisibility(View.VISIBLE);
        }

        //服务器返回的时间戳是秒
        Long start = Long.valueOf(activityBean.start_time);
        Long end = Long.valueOf(activityBean.end_time);
        //需要转换为毫秒
        start = start * 1000;
        end = end * 1000;
        //调用工具类进行转换
        String startTime = UIUtils.stampToDate(start + "");
        String endTime = UIUtils.stampToDate(end + "");
        //拼接需要的结果
        String result = startTime+"-"+endTime+"    "+status;
        textTime.setText(result);

        //点击查看详情
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upcoming and running branches build identical URLs; only the ended case
                // behaves differently.
                if ("0".equals(ac_status)){
                    //进入未开始页面
                    Bundle bundle = new Bundle();
                    // Reads the saved login object under the key "login" on every click, so the
                    // current user id is used even if it changed after binding.
                    LoginInfoBean loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
                    // page++ sends the current value and then increments the shared counter.
                    String url = "http://docs.example/activity/index.html?ac_id="+activityBean.ac_id+"&user_id="+loginInfoBean.user_id+"&page=" + page++;
                    bundle.putString("url",url);
                    StartActivityHelper.startDetailActivity(ContextHelper.getContext(),bundle);
                    Log.d("bb","url: " + url);
                }else if ("1".equals(ac_status)){
                    //进入进行中页面
                    Bundle bundle = new Bundle();
                    LoginInfoBean loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
                    String url = "http://docs.example/activity/index.html?ac_id="+activityBean.ac_id+"&user_id="+loginInfoBean.user_id+"&page=" + page++;
                    bundle.putString("url",url);
                    StartActivityHelper.startDetailActivity(ContextHelper.getContext(),bundle);
                    Log.d("bb","url: " + url);
                }else {
                    // Ended activities open nothing and only show a short toast.
                    Toast.makeText(ContextHelper.getContext(), "活动已结束", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
