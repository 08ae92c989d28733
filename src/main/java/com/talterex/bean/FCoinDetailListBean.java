package com.talterex.bean;

/**
 * One wallet change record. in_out is "1" for income and "2" for spending. change_num is the
 * change and end_num the balance after it, both strings.
 */
public class FCoinDetailListBean {

    //store_id 商户id
    public String store_id;
    //user_id 用户id
    public String user_id;
    //detail_id 详情id
    public String detail_id;
    //consumer_id 消费者id
    public String consumer_id;
    //admin_id 操作员
    public String admin_id;
    //nickname 微信昵称
    public String nickname;
    //wallet_type 七彩:color 福气币:fortune 积分:integral  钱包类型
    public String wallet_type;
    //in_out 收支 1收入 2支出
    public String in_out;
    //type_name 收支类型
    public String type_name;
    //change_type 变化类型
    public String change_type;
    //change_gold 变化福气币
    public String change_gold;
    //change_info 变化说明，如"扫码活动"
    public String change_info;
    //change_num 变化数量
    public String change_num;
    //end_num 变化后数量
    public String end_num;
    //end_gold 变化后用户福气币
    public String end_gold;
    //related_id 关联id，如：扫码id，签到id
    public String related_id;
    //add_time 添加时间
    public String add_time;
}
