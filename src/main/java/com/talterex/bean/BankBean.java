/*
 * Bank entry holding both bank_id/bank_name and plain id/name fields, plus is_del.
 */
package com.talterex.bean;

public class BankBean {

    /** id */
    public String bank_id;
    /** 名称 */
    public String bank_name;

    public String name;

    public String id;

    public String is_del;


}
