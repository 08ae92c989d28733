/*
 * Summary row of one online order: id, number, status code with its display text, time, goods, the
 * money totals, fortune coin and remark, all as strings.
 */
package com.talterex.mall.online.bean;

public class OnlineOrderBean {

    public String order_id;
    public String order_num;
    public String order_status;
    public String add_time;
    public String order_goods;
    public String total_price;
    public String goods_price;
    public String express_price;
    public String fortune_coin;
    public String order_remark;
    public String order_status_text;
}
