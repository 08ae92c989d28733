/*
 * Holds one goods comment as public text fields, including the store's reply and the commenter's
 * nickname and avatar, and has no logic of its own.
 */
package com.talterex.mall.bean;

public class GoodsLeaveMessageBean {
    public String comment_id;
    public String detail_id;
    public String order_id;
    public String goods_id;
    public String store_id;
    public String user_id;
    public String comment_type;
    public String comment_img;
    public String comment_content;
    public String add_time;
    public String is_del;
    public String reply_status;
    public String store_reply;
    public String nickname;
    public String avatar;
}
