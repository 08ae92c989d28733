package com.talterex.event;

/**
 * A WeChat Pay result: "0" paid, "-2" cancelled.
 */
public class PayEvent {
    private String payStatus;

    public PayEvent(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
