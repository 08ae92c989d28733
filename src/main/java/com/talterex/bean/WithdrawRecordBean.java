/*
 * One withdrawal log entry held in public string fields: status as both code and text, money and
 * fortune amounts, bank card details, add and reply times, and a reply note.
 */
package com.talterex.bean;

public class WithdrawRecordBean {

    public String log_id;
    public String store_id;
    public String user_name;
    public String store_type;
    public String admin_id;
    public String withdraw_type;
    public String withdraw_status;
    /**
     * Display text kept alongside the withdraw_status code.
     */
    public String withdraw_status_text;
    public String money_num;
    public String fortune_num;
    public String card_id;
    public String bank_id;
    public String bank_name;
    public String open_bank;
    public String card_num;
    public String add_time;
    public String reply_time;
    public String reply_desc;
}
