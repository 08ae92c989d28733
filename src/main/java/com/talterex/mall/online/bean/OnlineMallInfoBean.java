/*
 * Online store profile close to OfflineMallInfoBean but without store id, store name, store logo
 * or coordinates. The address comes as both names and code_ fields, and fortune_ratio and
 * fufen_bili are both kept.
 */
package com.talterex.mall.online.bean;

public class OnlineMallInfoBean {

    public String info_id;
    public String brand_name;
    public String brand_logo;
    public String brand_desc;
    public String parent_id;
    public String category_name;
    public String fortune_ratio;
    public String fufen_bili;
    public String mall_province;
    public String mall_city;
    public String mall_district;
    public String mall_address;
    public String code_province;
    public String code_city;
    public String code_district;
    public String link_man;
    public String link_tel;
    public String is_forbidden;
    public String trade_category;
}
