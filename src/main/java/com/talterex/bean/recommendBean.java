/*
 * Recommended store entry with a logo, a name, two sort values, coordinates, a distance and a coin
 * flag, all held as strings.
 */
package com.talterex.bean;

public class recommendBean {

    public String store_id;
    public String store_logo;
    public String store_name;
    public String sort;
    public String latitude;
    public String longitude;
    public String distance;
    public String sort1;
    public String is_coin;
}
