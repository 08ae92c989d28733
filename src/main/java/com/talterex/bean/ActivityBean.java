package com.talterex.bean;

/**
 * Activity record from the server. Type, status and deletion flags stay as the string codes listed
 * below.
 */
public class ActivityBean {

    //ac_id 活动ID
    public String ac_id;
    //admin_id 管理员ID
    public String admin_id;
    //ac_title 活动标题
    public String ac_title;
    //ac_desc 活动说明
    public String ac_desc;
    //ac_img 活动封面
    public String ac_img;
    //ac_type 活动类型：1投放活动，2积分兑换，3免费领取，4扫码赢福气
    public String ac_type;
    //ac_status 活动状态：1正常，2关闭
    public String ac_status;
    //ac_cover 封面
    public String ac_cover;
    //ac_url 活动链接
    public String ac_url;

    /**
     * Times are kept as the raw strings received.
     */
    public String start_time;
    public String end_time;
    public String sign_starttime;
    public String sign_endtime;
    //visit_num 点击量
    public String visit_num;

    public String add_time;
    //is_del 状态：0有效，1删除
    public String is_del;
}
