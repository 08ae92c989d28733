/*
 * Holds one complaint record as public fields; only add_time gets a getter, which multiplies it by
 * 1000 for DateHelper, e.g. 1446131158 becomes 1446131158000.
 */
package com.talterex.activity.tools.complaint.bean;

import com.talterex.utils.DateHelper;

public class UserComplaintBean {

	public String complaint_id;// 4,

	public String order_id;// 20151029230558,

	public String store_id;// 7,

	public String store_type;// 0,

	public String store_name;
	
	public String store_logo;// /images/store/7.jpg

	public String reason_name;// 商品质量问题

	public long add_time;// 1446131158,

	public String complaint_cont;

	public String complaint_img;// [],

	public String reply_status;// 0,

	public String store_reply;// [],

	public String getAdd_time() {
		return DateHelper.dateAndTimeFormet(add_time * 1000l);
	}
}
