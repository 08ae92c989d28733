/*
 * One company type entry with its id, name, rank and parent id, all as strings.
 */
package com.talterex.mall.online.bean;

public class CompanyTypeBean {

    public String type_id;
    public String type_name;
    public String type_rank;
    public String parent_id;
    public String is_del;
    public String add_time;
}
