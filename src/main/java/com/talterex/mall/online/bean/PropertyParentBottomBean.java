/*
 * A priced, stocked combination with cash and market money and fortune ratio, defined by its list
 * of property name and value pairs.
 */
package com.talterex.mall.online.bean;

import java.util.List;

public class PropertyParentBottomBean {
    public String cash_money;
    public String market_money;
    public String fortune_ratio;
    public String goods_stock;
    public List<PropertyChildBottomBean> propertyChildBottomBeans;
}
