/*
 * Public String fields for one goods line in an order. OrderBean holds one of these, and
 * AfterSaleListBean holds a list of them.
 */
package com.talterex.activity.order.bean;

public class OrderDetailBean {

    public String detail_id;
    public String order_id;
    public String goods_id;
    public String goods_num;
    public String goods_price;
    public String banner_img;
    public String goods_title;
    public String com_id;
    public String goods_attr;
    public String fortune_ratio;
}
