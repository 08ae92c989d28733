package com.talterex.activity.user.fragment.bean;

/**
 * Goods item. Numeric values arrive as strings and are displayed unchanged.
 */
public class GoodsBean extends BaseCollectionBean {

    public String goods_id; // 商品id
    public String goods_title; // 商品标题
    public String banner_img;   // 商品封面url
    public String min_price;   // 最小售价
    public String collect_num; // 收藏数量
    public String fortune_ratio;   // 福分抵扣比例（%）
    public String store_id; // 店铺ID

}
