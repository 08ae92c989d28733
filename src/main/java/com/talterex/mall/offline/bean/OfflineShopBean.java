/*
 * Holds a store's display data as public fields: logo, name, contact, description, address parts,
 * coordinates, coin and fortune settings, category and add time. Only collection_status is a
 * boolean.
 */
package com.talterex.mall.offline.bean;

public class OfflineShopBean {

    public String store_logo;
    public String store_name;
    public String link_tel;
    public String latitude;
    public String longitude;
    public String store_desc;
    public String mall_province;
    public String mall_city;
    public String mall_district;
    public String mall_address;
    public String overall_view;
    public String is_coin;
    public String fortune_ratio;
    public String add_time;
    public String category_name;
    public boolean collection_status;
}
