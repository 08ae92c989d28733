/*
 * One public account in the message list, with its icon path and article count, all as strings.
 */
package com.talterex.fragment.Bean;

/**
 * 消息列表的公众号实体类
 */

public class MessagePublicBean {
    public String add_time;
    public String count;
    public String icon_img;
    public String id;
    public String is_del;
    public String name;
    public String pid;
    public String update_id;
    public String update_time;
}
