/*
 * Carries both label and category fields; TagAdapter reads the label ones when parentType is 0 and
 * the category ones otherwise.
 */
package com.talterex.mall.online.bean;

public class TagBean {

    public String label_id;
    public String category_id;
    public String store_id;
    public String parent_id;
    public String label_name;
    public String category_name;
    public String category_rank;
    public String is_del;
    public String add_time;
    public String category_img;
}
