/*
 * Shows one wheel of refund reasons under a title and, on confirm, hands the RefundReason at the
 * wheel's current row to an OnRefundReasonListener. The constructor copies the given reasons into
 * the dialog's own list. initView, run from the base onCreate, wraps that list in a
 * CommonObjectWheelAdapter, which shows each reason's getName() text.
 */
package com.talterex.wheel;

import android.content.Context;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.mall.online.bean.RefundReason;
import com.wheel.widget.views.OnWheelChangedListener;
import com.wheel.widget.views.OnWheelScrollListener;
import com.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货理由滚轮
 */
public class RefundReasonDialog extends BaseWheelDialog {

    private CommonObjectWheelAdapter<RefundReason> adapter;
    private List<RefundReason> reasons = new ArrayList<>();
    private WheelView wheelView;
    private TextView titleTextView;
    private String title ;
    private OnRefundReasonListener onDialogListener;

    public RefundReasonDialog(Context context, List<RefundReason> entitys, String title, OnRefundReasonListener onDialogListener) {
        super(context);
        this.onDialogListener = onDialogListener;
        // With a null list the constructor returns before setting title, leaving title null and
        // the reason list empty; otherwise the entries are copied, so later changes to the
        // caller's list do not reach the wheel.
        if (entitys == null) return;
        this.title = title;
        reasons.clear();
        reasons.addAll(entitys);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(final Context context) {
        adapter = new CommonObjectWheelAdapter<>(context, reasons);
        wheelView = (WheelView) findViewById(R.id.sex);
        titleTextView = (TextView) findViewById(R.id.d_title);
        titleTextView.setText(title);

        // Three visible rows, starting at the first reason.
        wheelView.setVisibleItems(3);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
        wheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, adapter);
            }
        });
        wheelView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = adapter.getItemText(wheel.getCurrentItem()).toString();
                setTextViewSize(currentText, adapter);
            }
        });
    }

    @Override
    protected void onButtonClick() {
        if (onDialogListener != null) {
            // Reads the object under the wheel's current row rather than a stored selection; this
            // needs at least one reason, as list.get throws on an empty list.
            onDialogListener.onClick(adapter.getItemObject(wheelView.getCurrentItem()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sex_wheel;
    }

    public interface OnRefundReasonListener {
        void onClick(RefundReason value);
    }
}
