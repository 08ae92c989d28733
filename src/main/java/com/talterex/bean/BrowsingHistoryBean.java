/*
 * One browsing-history entry with goods id, title, price, image, store and view count. It also has
 * a checked selection flag that starts false and sits beside the server fields.
 */
package com.talterex.bean;

public class BrowsingHistoryBean {

    //goods_id商品ID
    public String goods_id;
    //user_id用户ID
    public String user_id;
    //add_time添加时间
    public String add_time;
    //goods_title商品标题
    public String goods_title;
    //store_id商家ID
    public String store_id;

    public String fortune_ratio;

    public String view_num;

    public String min_price;

    public String banner_img;
    public String browse_id;
    /**是否选中*/
    public boolean checked = false;

    //is_del 状态：0有效，1删除
    public String is_del;
}
