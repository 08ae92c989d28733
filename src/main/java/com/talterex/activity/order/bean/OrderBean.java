/*
 * Plain data holder for one order, with public String fields and one nested OrderDetailBean for
 * the goods line.
 */
package com.talterex.activity.order.bean;

public class OrderBean {

    /**
     * Starts as an empty OrderDetailBean, so it is non-null before any other assignment, and all
     * of its fields are null at that point.
     */
    public OrderDetailBean order_detail =  new OrderDetailBean();

    public String order_id;
    public String order_num;
    public String user_id;
    public String store_id;
    public String brand_name;
    public String brand_logo;
    public String express_id;
    /**
     * Prices, fees and payment amounts are kept as text, and this class does no arithmetic on
     * them.
     */
    public String goods_price;
    public String express_price;
    public String total_price;
    public String fortune_coin;
    public String cash_money;
    public String complaint_status;
    public String order_status;
    public String add_time;
    public String pay_time;
    public String sure_time;
    public String finish_time;
    public String remit_status;
    public String receive_name;
    public String receive_tle;
    public String receive_add;
    public String express_code;
    public String express_time;
    public String order_remark;
    public String order_goods;//商品数量
}
