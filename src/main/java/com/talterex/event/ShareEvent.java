/*
 * Event carrying a user id and a share time, both strings. Both are set in the constructor and can
 * be read or replaced through getters and setters.
 */
package com.talterex.event;

//分享 app 事件
public class ShareEvent {
    String user_id;
    String hsare_time;

    public ShareEvent(String user_id, String hsare_time) {
        this.user_id = user_id;
        this.hsare_time = hsare_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHsare_time() {
        return hsare_time;
    }

    public void setHsare_time(String hsare_time) {
        this.hsare_time = hsare_time;
    }
}
