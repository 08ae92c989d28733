/*
 * Plain data holder for a delivery address: recipient and phone, province, city and district names
 * with their codes, street address and community. New instances start as an ordinary address, with
 * is_default "0" and an empty community_id.
 */
package com.talterex.bean;

public class AddressBean {

    public String address_id;

    public String user_id;

    public String user_name;

    public String user_province;

    public String user_city;

    public String user_district;

    public String user_address;

    public String iphone;

    /** 0：普通地址 1：默认地址 */
    public String is_default = "0";
    /** 收货人手机号 */
    public String user_mobile;
    /** 省份编码 */
    public String code_province;
    /** 城市编码 */
    public String code_city;
    /** 地区编码 */
    public String code_district;

    public String create_time;

    public String is_delete;
    /** 社区id */
    public String community_id ="";
    /** 社区名称 */
    public String community_name;

}
