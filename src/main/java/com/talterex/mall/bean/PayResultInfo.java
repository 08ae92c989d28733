/*
 * Carries a payment result as text behind getters and setters: cash and fortune amounts, total
 * money, store name and logo address.
 */
package com.talterex.mall.bean;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel as a single Intent or Bundle extra between screens.
 */
public class PayResultInfo implements Serializable {
    /**
     * The fields are package-private, so code in the same package can read them without going
     * through the getters.
     */
    String cash_num;
    String fortune_num;
    String logourl;
    String storename;
    String total_money;
    public String getCash_num() {
        return cash_num;
    }
    public void setCash_num(String cash_num) {
        this.cash_num = cash_num;
    }
    public String getLogourl() {
        return logourl;
    }
    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
    public String getStorename() {
        return storename;
    }
    public void setStorename(String storename) {
        this.storename = storename;
    }
    public String getTotal_money() {
        return total_money;
    }
    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
    public String getFortune_num() {
        return fortune_num;
    }
    public void setFortune_num(String fortune_num) {
        this.fortune_num = fortune_num;
    }

}
