package com.talterex.bean;

import java.util.List;

/**
 * The User-check_express reply: the tracking number (nu) and its steps (data).
 */
public class LogisticsRes {

    public String nu;
    public List<Logistics> data;

    public String getNu() {
        return nu;
    }

    public List<Logistics> getData() {
        return data;
    }
}
