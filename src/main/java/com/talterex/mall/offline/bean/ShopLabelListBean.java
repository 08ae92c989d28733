/*
 * Holds one store label; the one-argument constructor sets only label_name and leaves the ids,
 * is_del and add_time null.
 */
package com.talterex.mall.offline.bean;

public class ShopLabelListBean {

    public String label_id;
    public String store_id;
    public String label_name;
    public String is_del;
    public String add_time;

    public ShopLabelListBean(){

    }
    public ShopLabelListBean(String label_name){
        this.label_name = label_name;
    }
}
