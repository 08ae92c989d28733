package com.talterex.event;

/**
 * The result of binding the push alias; msg says what went wrong when it failed.
 */
public class JpushAliasEvent {
    private boolean success;
    private String msg;

    public JpushAliasEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
