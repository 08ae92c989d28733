/*
 * Serializable record of one buyer comment on an ordered goods item, with the goods summary, the
 * commenter's avatar and nickname, and the store's reply text.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;

public class OnlineOrderReplay implements Serializable {

    public String comment_id;
    public String order_id;
    public String goods_id;
    public String store_id;
    public String add_time;
    public String comment_content;
    public String fortune_ratio;
    public String min_price;
    public String goods_title;
    public String avatar;
    public String nickname;
    public String banner_img;
    public String store_reply;

}
