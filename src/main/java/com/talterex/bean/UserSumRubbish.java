package com.talterex.bean;

/**
 * The User-sum_rubbish reply: the user's drop-off count (total), coins earned and total weight.
 */
public class UserSumRubbish {

    public String total;
    public String coin;
    public String weight;

    public String getTotal() {
        return total;
    }

    public String getCoin() {
        return coin;
    }

    public String getWeight() {
        return weight;
    }
}
