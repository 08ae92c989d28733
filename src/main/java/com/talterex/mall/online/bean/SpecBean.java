/*
 * A spec name with its attribute options, which SpecAdapter binds as one row.
 */
package com.talterex.mall.online.bean;

import java.util.List;

public class SpecBean {

    public String format_id;
    public String format_name;
    public List<AttrBean> attr_list;
}
