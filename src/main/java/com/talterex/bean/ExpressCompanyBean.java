package com.talterex.bean;

public class ExpressCompanyBean {

    //express_id 自增id
    public String express_id;
    //express_name 快递名称
    public String express_name;
    //express_code 物流编码
    public String express_code;
    //add_time 添加时间
    public String add_time;
    //is_del 状态：0有效，1删除
    public String is_del;

    /**
     * Selection flag that starts false.
     */
    public boolean checked;
}
