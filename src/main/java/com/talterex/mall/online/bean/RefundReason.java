package com.talterex.mall.online.bean;

import com.talterex.wheel.address.AddressBean;

/**
 * One row of the Func-refund_reason reply. It is an AddressBean so the reason wheel can show it:
 * its name is reason_name.
 */
public class RefundReason extends AddressBean {

    private String reason_id;
    private String reason_name;

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    @Override
    public String getName() {
        return reason_name;
    }
}
