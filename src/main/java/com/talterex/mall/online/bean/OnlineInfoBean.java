/*
 * Application details of an online shop: applicant name and phone, company and brand names, shop
 * type, start and end times, company type, and bank account fields. It also holds the business
 * licence, branch contact fields, and document fields such as power of attorney, brand
 * authorization, ID card and trademark, all as strings.
 */
package com.talterex.mall.online.bean;

public class OnlineInfoBean {

    public String user_name;
    public String user_tel;
    public String company_name;
    public String brand_name;
    public String shop_type;
    public String start_time;
    public String end_time;
    public String category_name;
    public String type_name; //公司类型
    public String open_bank;
    public String bank_name;
    public String bank_id;
    public String card_user;
    public String buss_license;
    public String trade_category;
    public String branch_logo;
    public String branch_user;
    public String branch_tel;
    public String branch_email;
    public String branch_job;
    public String power_attoney;
    public String brand_authorize;
    public String id_card;
    public String trademark;
    public String card_num;
    public String link_tel;
    public String link_man;
}
