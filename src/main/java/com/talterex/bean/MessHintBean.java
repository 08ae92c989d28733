/*
 * Message notice record of string fields: id, title, content, time, status, statusCount and state.
 */
package com.talterex.bean;

public class MessHintBean {

    public String id;
    public String title;
    public String content;
    public String add_time;
    public String status;

    public String statusCount;

    public String state;
}
