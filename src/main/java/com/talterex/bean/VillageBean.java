/*
 * Village record holding its code and its province, city and district ids as strings.
 */
package com.talterex.bean;

public class VillageBean {

    public String user_village;
    public String code_village;
    public String province_id;
    public String city_id;
    public String district_id;
}
