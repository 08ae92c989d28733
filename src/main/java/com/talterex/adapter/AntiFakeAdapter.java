/*
 * Renders two kinds of anti-counterfeit records in one row layout, chosen by the type string:
 * report entries, and scan-history entries for the default case. Each branch sets the cover,
 * status and coin views itself, so a row that is reused after the type changes does not keep the
 * other mode's look. Times come from second-based stamps that getTime converts to milliseconds and
 * formats.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.AntiFakeBean;
import com.talterex.impl.OnAdapterClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AntiFakeAdapter extends BaseListAdapter<AntiFakeBean> {
    /**
     * Only the exact string "report" switches to the report layout; null or any other value gives
     * the scan layout.
     */
    private String type;//默认，report

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AntiFakeAdapter(Context context, List<AntiFakeBean> list, int layoutId, OnAdapterClickListener<AntiFakeBean> listener) {
        super(context, list, layoutId, listener);
    }

    @Override
    protected void convert(ViewHolder holder, int position, AntiFakeBean item, OnAdapterClickListener<AntiFakeBean> listener) {
        if ("report".equals(type)) {//防伪举报
            TextView coverText = holder.findViewById(R.id.tv_cover);
            // The report branch uses an icon background and clears the text, and it hides the coin
            // view.
            coverText.setBackgroundResource(R.mipmap.hint_icon);
            TextView status = holder.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);
            View fufenText = holder.findViewById(R.id.fufen);
            fufenText.setVisibility(View.GONE);
            coverText.setText("");
            TextView countText = holder.findViewById(R.id.count);
            countText.setText(item.getGoods_name());
            TextView timeText = holder.findViewById(R.id.time);
            timeText.setText(getTime(item.getAdd_time()));
            //举报状态：1 已提交，2 举报成功，其余为被驳回
            String report_status = item.getReport_status();
            // Status "1" means submitted and "2" means successful; any other value, null included,
            // is shown as rejected.
            if ("1".equals(report_status)) {
                ((TextView) holder.findViewById(R.id.status)).setText("已提交");
            } else if ("2".equals(report_status)) {
                ((TextView) holder.findViewById(R.id.status)).setText("举报成功");
            } else {
                ((TextView) holder.findViewById(R.id.status)).setText("被驳回");
            }
        } else {//扫描记录
            TextView status = holder.findViewById(R.id.status);
            status.setVisibility(View.GONE);
            TextView countText = holder.findViewById(R.id.count);
            // Shows the scan count, for example a times value of 3 gives "第3次扫描商品".
            countText.setText("第"+item.getTimes()+"次扫描商品");
            TextView timeText = holder.findViewById(R.id.time);
            timeText.setText(getTime(item.getAdd_time()));
            // A positive coin amount shows, for example, "+5F"; zero or a negative amount makes
            // the view INVISIBLE, so it still keeps its space in the row.
            boolean fofen = item.getFortune_coin() > 0;
            if (fofen) {
                ((TextView) holder.findViewById(R.id.fufen)).setText("+" + item.getFortune_coin() + "F");
                holder.findViewById(R.id.fufen).setVisibility(View.VISIBLE);
            } else {
                holder.findViewById(R.id.fufen).setVisibility(View.INVISIBLE);
            }
            TextView coverText = holder.findViewById(R.id.tv_cover);
            // The scan branch uses a yellow circle background with the fixed text "正品".
            coverText.setBackgroundResource(R.drawable.shape_circle_yellow_bg);
            ((TextView) holder.findViewById(R.id.tv_cover)).setText("正品");
        }
    }

    /**
     * Multiplies the stamp by 1000 to get milliseconds, in long arithmetic, and formats it as
     * "yyyy-MM-dd: HH:mm" in the device's default time zone; a new formatter is created on each
     * call.
     */
    private String getTime(long timeString) {
        Date date = new Date();
        date.setTime(timeString * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd: HH:mm");
        return simpleDateFormat.format(date);
    }
}
