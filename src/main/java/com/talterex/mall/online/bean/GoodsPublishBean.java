/*
 * Flat set of string fields for publishing a goods item. List-like values such as spec, attr_list,
 * turn_img and detail_img are single strings, so callers must encode any list into one string
 * before filling this bean.
 */
package com.talterex.mall.online.bean;

/**
 * @description：商品发布请求参数Bean
 */

public class GoodsPublishBean {
    public String goods_title;
    public String banner_img;
    public String goods_label;
    public String goods_category;
    public String category_child;
    public String goods_rank;
    public String max_price;
    public String min_price;
    public String total_stock;
    public String product_num;
    public String fufen_bili;
    public String express_price;
    public String free_express;
    public String is_attr;
    public String spec;
    public String attr_list;
    public String turn_img;
    public String goods_detail;
    public String detail_img;
}
