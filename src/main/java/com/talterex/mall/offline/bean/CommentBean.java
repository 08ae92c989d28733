/*
 * Holds one comment's fields; CommentAdapter and CommentFragment read them directly.
 */
package com.talterex.mall.offline.bean;

public class CommentBean {

    public String message_id;
    public String avatar;
    public String nickname;
    public String add_time;
    public String message_cont;
    public String store_reply;
}
