/*
 * Serializable record of one attribute combination of a goods item: stock, cash and market money,
 * weight, banner image and fortune ratio, all as strings.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;

public class AttrInfoBean implements Serializable {

    public String com_id;
    public String goods_id;
    public String attr_name;
    public String goods_stock;
    public String cash_money;
    public String market_money;
    public String weight;
    public String banner_img;
    public String add_time;
    public String com_attr;
    public String com_status;
    public String fortune_ratio;
}
