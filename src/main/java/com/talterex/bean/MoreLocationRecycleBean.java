/*
 * One collection kiosk: id, code, name, address, status, current weight, and latitude, longitude
 * and distance as strings. It also has a choice flag that starts false.
 */
package com.talterex.bean;

public class MoreLocationRecycleBean {

    public String kiosk_id;

    public String kiosk_add;

    public String is_del;

    public String kiosk_code ;

    public String kiosk_name ;

    public String kiosk_status ;

    //current_weight 容量警报
    public String current_weight;

    public String latitude;

    public String longitude;


    public boolean choice = false;

    public String distance;
}
