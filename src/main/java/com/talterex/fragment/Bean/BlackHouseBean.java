/*
 * Record of a store lock for list display, with the store's user details nested in store_info.
 */
package com.talterex.fragment.Bean;

public class BlackHouseBean {
    public BackHouseUser store_info=new BackHouseUser();
    public String add_time;
    public String end_lock;
    public String lock_day;
    public String lock_id;
    public String lock_info;
    public String lock_type;
    public String read_num;
    public boolean read_status;
    public String store_id;
    public String store_type;

    /**
     * Prefixes a fixed file-host string to store_info.logo, e.g. "/a.png" becomes host+"/a.png"; a
     * null logo returns "".
     */
    public String getUserAvatar() {
        String logo="";
        if (this.store_info!=null){
            logo=this.store_info.logo;
        }
        return logo==null?"": "http://files.example"+logo;
    }
}
