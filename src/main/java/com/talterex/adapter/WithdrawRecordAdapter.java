/*
 * Binds each WithdrawRecordBean to a row showing its time, its status text and an amount. The type
 * given at construction chooses, for every row, whether the amount is a fortune-point figure or a
 * cash figure.
 */
package com.talterex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.WithdrawRecordBean;
import com.talterex.utils.UIUtils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter<WithdrawRecordBean> {
    /**
     * Fixed for the adapter's lifetime; every row uses the same branch.
     */
    private String type;
    public WithdrawRecordAdapter(Context context, List<WithdrawRecordBean> list, int layoutId, String type) {
        super(context, list, layoutId);
        this.type = type;
    }

    @Override
    public void onBind(BaseHolder holder, WithdrawRecordBean bean, int position) {
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView status = (TextView) holder.getView(R.id.tv_status);
        TextView cash = (TextView) holder.getView(R.id.tv_cash);
        TextView mode = (TextView) holder.getView(R.id.tv_tixian);
        time.setText(bean.add_time);
        status.setText(bean.withdraw_status_text);
        // Only the exact string "1" picks the fortune-point branch. Any other value, null
        // included, falls through to the cash branch.
        if ("1".equals(type)) {//福分提现
            // The fortune amount goes through UIUtils.subZeroAndDot and then gets an "F" suffix,
            // while the cash amount is shown raw after a ￥ sign.
            cash.setText(UIUtils.subZeroAndDot(bean.fortune_num) + "F");
            mode.setText("福分提现");
        } else {//现金提现
            mode.setText("现金提现");
            cash.setText("￥" + bean.money_num);
        }
    }
}
