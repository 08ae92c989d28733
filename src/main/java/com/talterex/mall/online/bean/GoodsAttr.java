package com.talterex.mall.online.bean;

/**
 * One row of the OnlineShop-format_attr reply: an attribute combination's name and its com_id.
 */
public class GoodsAttr {

    private String attr_name;
    private String com_id;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getCom_id() {
        return com_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }
}
