/*
 * One goods category node with its parent_id, name, rank and deletion marker, all strings.
 */
package com.talterex.mall.online.bean;

public class GoodsTypeBean {

    public String category_id;
    public String parent_id;
    public String category_name;
    public String category_rank;
    public String is_del;
    public String add_time;
}
