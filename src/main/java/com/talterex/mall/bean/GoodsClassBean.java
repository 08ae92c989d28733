/*
 * Holds one goods category's fields as text, plus a display text that starts as a fixed
 * placeholder.
 */
package com.talterex.mall.bean;

public class GoodsClassBean {
    public String goodsClass="测试";
    public String category_id;
    public String parent_id;
    public String category_name;
    public String category_img;
    public String category_rank;
    public String add_time;
    public String store_id;
    public String is_del;

    /**
     * The no-argument constructor keeps the placeholder text; the other constructor replaces it
     * with the given value.
     */
    public GoodsClassBean(){}
    public GoodsClassBean(String goodsClass){
        this.goodsClass=goodsClass;
    }
}
