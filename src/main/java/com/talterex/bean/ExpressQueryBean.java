package com.talterex.bean;

/**
 * One tracking step of the User-check_logistics reply: its text (context) and its time.
 */
public class ExpressQueryBean {

    public String context;
    public String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
