package com.talterex.event;

/**
 * Posted for a successful reply that names an order; data is the whole reply as received.
 */
public class OrderIdEvent {
    private String orderid;
    private String data;

    public OrderIdEvent(String orderid, String data) {
        this.orderid = orderid;
        this.data = data;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getData() {
        return data;
    }
}
