/*
 * Holds a store's details as public String fields with no behavior: store and contact info,
 * business license data, bank account fields, opening times and coordinates. Latitude and
 * longitude are strings too, so any numeric use needs parsing.
 */
package com.talterex.mall.offline.bean;

public class OfflineInfoBean {

    public String store_name;
    public String link_tel;
    public String store_desc;
    public String category_name;
    public String buss_name;
    public String buss_license;
    public String legal_person;
    public String link_man;
    public String user_tel;
    public String legal_img;
    public String other_img;
    public String id_card;
    public String user_name;
    public String card_num;
    public String bank_name;
    public String open_bank;
    public String card_user;
    public String code_district;
    public String start_time;
    public String end_time;
    public String trade_category;
    public String buss_code;
    public String latitude;
    public String longitude;
    public String bank_id;
    public String facade_img;
    public String legal_name;
    public String legal_id;
}
