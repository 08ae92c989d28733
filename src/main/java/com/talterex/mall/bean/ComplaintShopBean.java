/*
 * Holds one shop complaint as text fields, read by the complaint row adapter and named as the shop
 * complaint fragment's item type.
 */
package com.talterex.mall.bean;

public class ComplaintShopBean {
    public String complaint_id;
    public String user_name;
    public String user_tel;
    public String add_time;
    public String complaint_cont;
    public String compliant_img;
}
