/*
 * Return-and-refund variant of the after-sale form in BasePaybackActivity. The goods-status and
 * exchange-reason rows are both hidden, the after type is "2", and the goods status is fixed.
 */
package com.talterex.activity.order;

import android.view.View;

import com.talterex.base.BaseAF;
import com.talterex.mall.online.bean.RefundReason;

public class PaybackMoneyAndGoodsActivity extends BasePaybackActivity {

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"申请退款退货",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        super.initView();
        goods_status.setVisibility(View.GONE);
        exchange_goods_reason.setVisibility(View.GONE);
    }

    /**
     * Keeps the reason for the submit and shows it; null clears it.
     */
    @Override
    public void onClick(RefundReason bean) {
        super.onClick(bean);
        //退款退货原因
        reasonContentTextView.setText(bean==null?"":bean.getReason_name());
    }

    @Override
    public String getAfterType() {
        //1:仅退款 2:退货退款
        return "2";
    }

    @Override
    public String getGoodsStatus() {
        // Fixed at "2" because the status row is hidden in initView, so the user never picks one.
        return "2";
    }

}
