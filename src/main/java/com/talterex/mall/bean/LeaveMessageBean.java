/*
 * Holds one store message as text, with the commenter's name, avatar, posting time and any store
 * reply.
 */
package com.talterex.mall.bean;

public class LeaveMessageBean {
    public String message_id;
    public String nickname;
    public String avatar;
    public String add_time;
    public String message_cont;
    public String store_reply;
}
