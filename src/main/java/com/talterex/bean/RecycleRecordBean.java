/*
 * One waste drop-off record with log id, user id, fortune coin, kiosk id, dropped weight and time.
 * All are private strings with plain getter and setter pairs that store and return the values
 * unchanged, and none has a default, so each reads null until set.
 */
package com.talterex.bean;

public class RecycleRecordBean {

    /** 投放流水id */
    private String log_id;
    /** 投放人id */
    private String user_id;
    private String fortune_coin;
    /** 厢体id */
    private String kiosk_id;
    /** 投放重量 */
    private String rubbish_weight;
    /** 投放时间 */
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFortune_coin() {
        return fortune_coin;
    }

    public void setFortune_coin(String fortune_coin) {
        this.fortune_coin = fortune_coin;
    }

    public String getKiosk_id() {
        return kiosk_id;
    }

    public void setKiosk_id(String kiosk_id) {
        this.kiosk_id = kiosk_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    /**
     * The weight is kept as text, so any arithmetic on it needs parsing first, and the caller must
     * handle a null or non-numeric value.
     */
    public String getRubbish_weight() {
        return rubbish_weight;
    }

    public void setRubbish_weight(String rubbish_weight) {
        this.rubbish_weight = rubbish_weight;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
