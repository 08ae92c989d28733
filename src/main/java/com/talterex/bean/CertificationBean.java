package com.talterex.bean;

/**
 * Real-name verification record. verify_status holds the codes "0" to "3" as strings, not numbers.
 */
public class CertificationBean {

    /** 用户id */
    public String user_id;
    /** 实名认证状态: 0:待认证 1:待审核 2:已认证 3:驳回 */
    public String verify_status;
    /*已认证*/
    /** 真实姓名 */
    public String user_name;
    /** 身份证号 */
    public String id_num;
    /** 正面照 */
    public String id_img;
    /** 背面照 */
    public String back_img;
    /*已认证*/

    /** 驳回理由--待审状态时使用 */
    public String refuse_info;
    /** 单个用户可认证总次数 */
    public String verify_num;
    /** 单个用户单日可认证次数 */
    public String day_time;
    public String add_time;
    public  String verify_id;
    public String verify_status_text;


}
