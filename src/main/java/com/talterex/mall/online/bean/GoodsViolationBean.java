/*
 * Base row for goods in violation, which GoodsStorehouseBean and, through it,
 * GoodsStorehouseManageBean extend. Every field is a string except verify_status.
 */
package com.talterex.mall.online.bean;

/**
 * @description：商品违规Bean
 */

public class GoodsViolationBean {
    public String goods_id;
    public String goods_title;
    public String max_price;
    public String min_price;
    public String total_stock;
    public String created_time;
    public String on_sale;
    public String product_num;
    public String is_rec;
    public String is_new;
    public String is_hot;
    public String goods_rank;
    public String fortune_ratio;

    /**
     * Held as an int, unlike the String verify_status in GoodsDetailBean; an unset value reads as
     * 0.
     */
    public int verify_status;
}
