/*
 * Offline store profile: name, logo and description, an address given both as place names and as
 * matching code_ fields, contact details, trade category and a view url. It carries both
 * fortune_ratio and fufen_bili as separate strings.
 */
package com.talterex.mall.online.bean;

/**
 * 线下店铺信息
 */

public class OfflineMallInfoBean {
    public String info_id;
    public String store_id;
    public String store_name;
    public String store_logo;
    public String parent_id;
    public String category_name; // 品类
    public String fortune_ratio;
    public String fufen_bili;
    public String store_desc;
    public String mall_province;
    public String mall_city;
    public String mall_district;
    public String mall_address;
    public String code_province;
    public String code_city;
    public String code_district;
    public String link_man;
    public String link_tel;
    public String trade_category;
    public String overall_view_url;
    /**
     * Coordinates are strings and must be parsed before any numeric use.
     */
    public String longitude;
    public String latitude;
    public String brand_logo;
}
