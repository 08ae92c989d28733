/*
 * Wallet record in which every field, including coin counts and totals, is held as an unparsed
 * string.
 */
package com.talterex.bean;

public class WalletBean {

    public String wallet_id;
    public String user_id;
    public String fortune_coin;
    public String valid_fortune_coin;
    public String total_fortune;
    public String silver_coin;
    public String total_silver;
    public String rubbish_num;
}
