package com.talterex.bean;

import java.io.Serializable;

/**
 * Carries both news fields and message fields. It is Serializable, so it can go into an Intent
 * extra.
 */
public class MessageBean implements Serializable {

    /** 新闻 id */

    public String news_id;
    /** 新闻标题 */
    public String news_title;
    /**新闻图片*/
    public String news_img;
    /** 新闻内容 */
    public String news_content;
    /** 消息标题 */
    public String title;
    /** 消息内容 */
    public String content;
    /** 消息添加时间 */
    public String add_time;
    /** 消息状态 */
    public String status;
    /** 状态 */
    public String is_del;
    public String id;

}
