/*
 * Violation record with the same lock fields as BlackHouseBean, but store_info is a StoreInfoBean
 * and read_status is a string.
 */
package com.talterex.fragment.Bean;

public class ViolationBean {

    public StoreInfoBean store_info=new StoreInfoBean();
    public String add_time;
    public String end_lock;
    public String lock_day;
    public String lock_id;
    public String lock_info;
    public String lock_type;
    public String read_num;
    public String read_status;
    public String store_id;
    public String store_type;

}
