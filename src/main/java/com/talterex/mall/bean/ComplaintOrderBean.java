/*
 * Holds one row of the order-complaint list; its class is the item type the order complaint
 * fragment asks for.
 */
package com.talterex.mall.bean;

public class ComplaintOrderBean {
    public String complaint_id;
    public String order_num;
    public String add_time;
    public String complaint_time;
    public String nickname;
}
