package com.talterex.bean;

/**
 * One step of a shipment in the User-check_express reply: its time and its text (context). The
 * tracking list shows toString().
 */
public class Logistics {

    public String time;
    public String context;

    @Override
    public String toString() {
        return time + "\n" + context;
    }
}
