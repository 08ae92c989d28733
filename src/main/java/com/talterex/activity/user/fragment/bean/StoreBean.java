/*
 * Collected store entry; StoreAdapter shows the logo, name and category, while the id and status
 * are carried along but not displayed there.
 */
package com.talterex.activity.user.fragment.bean;

public class StoreBean extends BaseCollectionBean {

    public String store_id; // 店铺id
    public String store_logo;    // 店铺logo
    public String category_name; // 店铺主营类目
    public String store_name; // 店铺名称
    public String status; // 店铺状态

}
