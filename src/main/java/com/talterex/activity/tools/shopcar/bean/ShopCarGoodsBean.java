/*
 * One goods line in the cart, with server fields held as strings and a checked flag. buy_num holds
 * the decimal text that the quantity buttons parse and rewrite.
 */
package com.talterex.activity.tools.shopcar.bean;

import java.io.Serializable;

public class ShopCarGoodsBean implements Serializable {

    public String cart_id;
    public String user_id;
    public String goods_id;
    public String buy_num;
    public String add_time;
    public String goods_title;
    public String fortune_ratio;
    public String banner_img;
    public String attr_fortune;
    public String com_id;
    public String store_id;
    public String attr_name;
    public String min_price;
    public String express_price;
    public String cash_money;
    public String is_attr;

    public String goods_attr;

    public boolean checked;
}
