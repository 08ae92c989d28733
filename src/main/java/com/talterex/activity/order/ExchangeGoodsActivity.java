/*
 * Exchange-request variant of the shared refund form. It hides the goods-status, refund-reason,
 * amount and refund-info views, and it returns fixed after-sale type and goods-status codes from
 * the two getters.
 */
package com.talterex.activity.order;

import android.view.View;

import com.talterex.base.BaseAF;
import com.talterex.mall.online.bean.RefundReason;

/**
 * 申请换货
 */
public class ExchangeGoodsActivity extends BasePaybackActivity {
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "申请换货", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        super.initView();
        goods_status.setVisibility(View.GONE);
        payback_reason.setVisibility(View.GONE);
        payback_money.setVisibility(View.GONE);
        payback_info.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(RefundReason data) {
        super.onClick(data);
        // A null choice clears the exchange reason text instead of leaving a stale name.
        exchangeReasonContent.setText(data==null?"":data.getReason_name());
    }


    @Override
    public String getAfterType() {
        return "3";
    }

    @Override
    public String getGoodsStatus() {
        return "2";
    }
}
