/*
 * One selectable attribute option of a spec, with a mutable isSelect flag.
 */
package com.talterex.mall.online.bean;

public class AttrBean {

    public String attr_id;
    public String attr_name;
    public String attr_status;
    public boolean isSelect;
}
