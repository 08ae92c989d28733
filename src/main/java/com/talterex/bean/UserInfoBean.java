package com.talterex.bean;

/**
 * Profile record. user_sex is an int (1 male, 0 female), while the other coded fields are strings.
 * Both community fields default to "-1" for users registered without a community, and community_id
 * is marked obsolete.
 */
public class UserInfoBean {

    /** 用户id */
    public String user_id;
    /** 用户微信头像 */
    public String avatar;
    /** 用户头像 */
    public String avatar_url;
    /** 用户系统账号 */
    public String user_acc;
    /** 用户姓名 */
    public String nickname;
    /** 用户电话号码 */
    public String user_tel;
    /** 用户收货地址省份 */
    public String user_province;
    /** 用户收货地址城市 */
    public String user_city;
    /** 用户收货地址区 */
    public String user_district;
    /** 用户收货地址乡镇 */
    public String user_village;
    /** 用户生日日期 */
    public String user_birth;
    /** 用户性别  （1 男 ，0 女）  */
    public int user_sex;
    /** 是否为门店  （1 是 ，0 否） */
    public String is_store;
    /** 商户类型  个人/企业 */
    public String store_type;
    /** 用户绑定的社区ID 注册无社区默认-1  废弃字段 */
    public String community_id;
    /** 用户绑定的社区ID(社区名称): 注册无社区默认-1 */
    public String community_name;
    /** 实名认证状态: 0:待认证 1:待审核 2:已认证 3:驳回 */
    public String verify_status;
    /** 用户等级图片地址 */
    public String level_img;
    /** 用户等级名称 */
    public String level_name;
    /** 每日打卡数 */
    public String sign_num;

    /**
     * The code_ fields hold region codes alongside the named province, city, district and village
     * fields.
     */
    public String feed_code;
    public String code_province;
    public String code_city;
    public String code_district;
    public String code_village;


}
