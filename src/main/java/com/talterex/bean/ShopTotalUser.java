/*
 * Holds two store totals, total_user and total_rubbish, as private strings with plain getters and
 * setters; both read null until set.
 */
package com.talterex.bean;

public class ShopTotalUser {

    private String total_user;

    private String total_rubbish;

    public String getTotal_user() {
        return total_user;
    }

    public void setTotal_user(String total_user) {
        this.total_user = total_user;
    }

    public String getTotal_rubbish() {
        return total_rubbish;
    }

    public void setTotal_rubbish(String total_rubbish) {
        this.total_rubbish = total_rubbish;
    }
}
