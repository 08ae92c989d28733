/*
 * Full detail of one online order: receiver name, phone field and address, status, the timing
 * fields, and the price split into total, goods, express, fortune coin and cash. It also holds the
 * shipping company and tracking code, complaint and remit states, and the list of ordered items.
 * Every field except detail_info is a string.
 */
package com.talterex.mall.online.bean;

import com.talterex.bean.GoodsBean;

import java.util.List;

public class OnlineOrderDetailBean {

    public String order_id;
    public String user_id;
    public String receive_tle;
    public String receive_name;
    public String receive_add;
    public String order_num;
    public String order_status;
    public String store_id;
    public String add_time;
    public String pay_time;
    public String finish_time;
    public String order_goods;
    public String total_price;
    public String goods_price;
    public String express_price;
    public String fortune_coin;
    public String cash_money;
    public String express_time;
    public String sure_time;
    public String complaint_status;
    public String express_id;
    public String express_code;
    public String express_name;
    public String remit_status;
    public String order_remark;
    /**
     * detail_info holds com.talterex.bean.GoodsBean, not a type from this package.
     */
    public List<GoodsBean> detail_info;
}
