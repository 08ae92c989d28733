/*
 * One goods item on sale, as a list row: rank, title, price range, stock, product number, fortune
 * ratio, and the hot, new, recommended and on-sale markers, all as strings.
 */
package com.talterex.mall.online.bean;

public class GoodsSellingBean {

    public String goods_id;
    public String goods_rank;
    public String goods_title;
    public String max_price;
    public String min_price;
    public String total_stock;
    public String product_num;
    public String fortune_ratio;
    public String is_hot;
    public String is_new;
    public String is_rec;
    public String on_sale;
    public String created_time;

}
