/*
 * A store goods row shown by ShopsGoodsAdapter. comment_count may be null, and the adapter then
 * treats the bad-review rate as 0.
 */
package com.talterex.mall.online.bean;

/**
 * @description：店铺商品Bean
 */

public class ShopsGoodsBean {
    public String goods_id;
    public String goods_title;
    public String banner_img;
    public String min_price;
    public String max_price;
    public String fortune_ratio;
    public String goods_category;
    public String is_illegal;
    public CommentCount comment_count;
}
