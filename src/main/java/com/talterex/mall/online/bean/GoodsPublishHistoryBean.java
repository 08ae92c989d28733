/*
 * One publishing history row: request id, title, apply type, finish state and time.
 */
package com.talterex.mall.online.bean;

public class GoodsPublishHistoryBean {

    public String sale_id;
    public String goods_title;
    public String apply_type;
    public String is_finish;
    public String add_time;

}
