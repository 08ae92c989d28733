/*
 * One community post; add_time holds epoch seconds, as the list adapter multiplies by 1000.
 */
package com.talterex.fragment.Bean;

public class CommunityListBean {
    public String id;
    public String title;
    public long add_time;
    public String banner_img;
    public String visit_num;
}
