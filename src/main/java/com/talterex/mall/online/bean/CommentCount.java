/*
 * Review tallies for a goods item; ShopsGoodsAdapter compares low_rate against 20 to decide on its
 * warning.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;

public class CommentCount implements Serializable {

    public int hight_count;
    public int low_count;
    public int sum_count;
    public double low_rate;
}
