package com.talterex.bean;

import java.io.Serializable;

/**
 * Serializable, so a card can go into a Bundle or Intent extra. is_default starts as "0", which
 * means not the default card.
 */
public class BankCardBean implements Serializable {

    //bank_id银行id
    public String bank_id;
    public String bank_name;
    public String user_name;
    // user_mobile 预留手机号
    public String user_mobile;
    //card_id 自增id
    public String card_id;
    //user_id 用户ID
    public String user_id;
    //card_num 银行卡号
    public String card_num;
    //open_bank 银行卡开户行
    public String open_bank;
    //add_time 添加时间
    public String add_time;
    //is_del 状态：0有效，1删除
    public String is_del;
    //is_default  0-不是默认，1-默认
    public String is_default  = "0";
}
