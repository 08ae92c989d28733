package com.talterex.bean;

/**
 * One row of two replies: a recycling point of Func-recycle (bin_*) and a pickup order of
 * Recycle-recycle_list (order_id, order_status, add_time in seconds).
 */
public class BigRecycleBean {

    public String bin_name;
    public String bin_address;
    public String bin_tel;
    public String order_id;
    public String order_status;
    public String add_time;

    public String getBin_name() {
        return bin_name;
    }

    public String getBin_address() {
        return bin_address;
    }

    public String getBin_tel() {
        return bin_tel;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getAdd_time() {
        return add_time;
    }
}
