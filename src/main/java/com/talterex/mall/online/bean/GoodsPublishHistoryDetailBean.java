/*
 * Detail of one publishing request. apply_type, operation_type and is_finish each come with a
 * matching _text string for display, together with admin remarks and a check time.
 */
package com.talterex.mall.online.bean;

public class GoodsPublishHistoryDetailBean {

    public String goods_title;
    public String banner_img;
    public String apply_type;
    public String apply_type_text;
    public String operation_type;
    public String operation_type_text;
    public String add_time;
    public String is_finish;
    public String is_finish_text;
    public String oper_text;
    public String admin_remarks;
    public String check_time;
}
