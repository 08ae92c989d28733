/*
 * Refund-only variant of the after-sale form in BasePaybackActivity. It hides the exchange-reason
 * row, sends after type "1", and takes the goods status from the tag of the chosen status option.
 */
package com.talterex.activity.order;

import android.view.View;

import com.talterex.base.BaseAF;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.online.bean.RefundReason;

public class PaybackMoneyActivity extends BasePaybackActivity {

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"申请退款",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        super.initView();
        exchange_goods_reason.setVisibility(View.GONE);
    }

    @Override
    public String getGoodsStatus() {
        Object obj = goodsStatusTextView.getTag();
        // With no option chosen yet the view has no tag, and an empty status is sent.
        return obj==null?"":((TextChoiceBean)obj).id;
    }

    @Override
    public void onClick(RefundReason bean) {
        super.onClick(bean);
        //退款原因
        reasonContentTextView.setText(bean==null?"":bean.getReason_name());
    }

    @Override
    public String getAfterType() {
        //1:仅退款 2:退货退款
        return "1";
    }

}
