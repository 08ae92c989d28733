package com.talterex.bean;

/**
 * Goods line item. Prices and quantities are strings and need parsing before any arithmetic.
 */
public class GoodsBean {

    //goods_id商品id
    public String goods_id;
    //com_id 市场ID
    public String com_id;
    //goods_price 商品价格
    public String goods_price;
    //goods_num 商品数量
    public String goods_num;
    public String fortune_ratio;
    //goods_attr 商品属性 ：颜色
    public String goods_attr;

    public String goods_title;

    public String order_id;

    public String detail_id;

    public String banner_img;
}
