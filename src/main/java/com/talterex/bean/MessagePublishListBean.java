package com.talterex.bean;

public class MessagePublishListBean {

    //type_id 类型
    public String type_id;
    //title   标题
    public String title;
    //content 内容
    public String content;
    //banner_img   封面图
    public String banner_img;
    //is_del 删除(状态)
    public String is_del;

    public String id;
    //visit_num 点击量
    public String visit_num;
    public String update_time;
    public String update_id;
    /**
     * A long, unlike the string times elsewhere, so the incoming value must be numeric.
     */
    public long add_time;
}
