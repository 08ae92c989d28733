/*
 * Holds the full detail of one complaint as public fields, with every value kept as text.
 */
package com.talterex.mall.bean;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailBean {
    public String reply_status;
    public String complaint_id;
    public String order_id;
    public String user_name;
    public String reason_name;
    public String user_tel;
    public String add_time;
    public String complaint_cont;
    public String nickname;
    public String store_reply;
    /**
     * Starts as an empty list, so a detail that never sets it can still be looped over safely.
     */
    public List<String> complaint_img=new ArrayList<>();
}
