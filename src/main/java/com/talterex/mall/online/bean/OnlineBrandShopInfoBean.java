/*
 * Brand hall profile with name, logo, description and category, an address given both as names and
 * as code_ fields, and visit and favourite counts kept as strings. It also holds contact details
 * and a forbidden marker; brand_status is its only boolean.
 */
package com.talterex.mall.online.bean;

/**
 * 线上品牌馆信息
 */

public class OnlineBrandShopInfoBean {
    public String info_id;
    public String store_id;
    public String brand_name;
    public String brand_logo;
    public String brand_desc;
    public String category_name; // 品类
    public String mall_province;
    public String mall_city;
    public String mall_district;
    public String mall_address;
    public String code_province;
    public String code_city;
    public String code_district;
    public String visit_num; // 浏览数
    public String collect_num; // 收藏数
    public String link_man;
    public String link_tel;
    public String trade_category;
    public String is_forbidden;
    public String add_time;
    public boolean brand_status;
}
