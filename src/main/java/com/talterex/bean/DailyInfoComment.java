/*
 * Holds one comment's fields as public strings with plain getters. add_time is kept exactly as
 * received.
 */
package com.talterex.bean;

/**
 * One comment of the Shop-get_daily_comment reply, with the store's reply.
 */
public class DailyInfoComment {

    public String avatar;
    public String nickname;
    public String add_time;
    public String complaint_cont;
    /**
     * Empty or null when the store has not replied.
     */
    public String store_reply;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getComplaint_cont() {
        return complaint_cont;
    }

    public String getStore_reply() {
        return store_reply;
    }
}
