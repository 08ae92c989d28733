/*
 * Collected brand entry with the store id, logo URL and name that BrandAdapter displays.
 */
package com.talterex.activity.user.fragment.bean;

public class BrandBean extends BaseCollectionBean {

    public String store_id; // 店铺id
    public String brand_logo;// 品牌的logo url
    public String brand_name;// 品牌名称

}
