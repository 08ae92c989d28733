package com.talterex.bean;

/**
 * Community or village record. All ids are kept as strings.
 */
public class CommunityBean {
    /**社区/村id*/
    public String community_id;
    /**社区名称*/
    public String community_name;
    /**市id*/
    public String city_id;
    /**区县id*/
    public String district_id;
    /**省份编码*/
    public String province_id;
    /**乡id */
    public String village_id;
    /**乡镇名称*/
    public String village_name;
}
