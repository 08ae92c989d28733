/*
 * Binds the user's recycling appointment orders. Each row shows a status label, the order time and
 * a cancel button. Tapping the row opens the order detail screen with the order id. Tapping cancel
 * reports the row position to the registered CacleListerner, which decides what to do.
 */
package com.talterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.recycle.BigRecycleOrderDetailActivity;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.BigRecycleBean;
import com.talterex.utils.UIUtils;

import java.util.List;

public class RecycleOrderListAdapter extends BaseAdapter<BigRecycleBean> {
    private Activity activity;
    /**
     * Holds the list given to the constructor; setList replaces only this field.
     */
    private List<BigRecycleBean> list;
    CacleListerner CacleListerner;

    public List<BigRecycleBean> getList() {
        return list;
    }

    public void setList(List<BigRecycleBean> list) {
        this.list = list;
    }

    public RecycleOrderListAdapter(Context mContext, List mDataList, int layoutResId, Activity
            activity) {
        super(mContext, mDataList, layoutResId);
        this.activity=activity;
        this.list = mDataList;
    }

    @Override
    public void onBind(BaseHolder holder, final BigRecycleBean bigRecycleBean, final int position) {
        LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        TextView tv_time = holder.getView(R.id.tv_time);

        final TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        final TextView tv_cancle = holder.getView(R.id.tv_cancle);

        String order_status = bigRecycleBean.getOrder_status();

        // Only status "1" shows the cancel button. A status outside "1" to "5" leaves both the
        // label and the button untouched by this bind.
        if ("1".equals(order_status)) {
            tv_status.setText("预约中");
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("2".equals(order_status)) {
            tv_status.setText("预约成功");
            tv_cancle.setVisibility(View.GONE);
        } else if ("3".equals(order_status)) {
            tv_status.setText("预约完成");
            tv_cancle.setVisibility(View.GONE);
        }else if ("4".equals(order_status)) {
            tv_status.setText("订单取消");
            tv_cancle.setVisibility(View.GONE);
        }else if ("5".equals(order_status)) {
            tv_status.setText("预约超时");
            tv_cancle.setVisibility(View.GONE);
        }

        // add_time is in seconds and is scaled to milliseconds before formatting; for example,
        // "1500000000" becomes 1500000000000. A non-numeric value makes Long.valueOf throw while
        // binding.
        String time = UIUtils.stampToDates("" + Long.valueOf(bigRecycleBean.getAdd_time()) * 1000);
        tv_time.setText("下单时间：" + time);

        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the order id and must load the rest itself.
                bundle.putString("order_id", bigRecycleBean.getOrder_id());
                UIUtils.startAct(activity, BigRecycleOrderDetailActivity.class, bundle);
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row changes when the list is reloaded after the server's answer.
                // The position is from bind time. setCancleLister must be called before any cancel
                // tap.
                RecycleOrderListAdapter.this.CacleListerner.setCancleListener(position);
            }
        });

    }
    public  void  setCancleLister(CacleListerner listerner){
        this.CacleListerner=listerner;
    }
    public  interface  CacleListerner{
        void setCancleListener(int position);
    }
}
