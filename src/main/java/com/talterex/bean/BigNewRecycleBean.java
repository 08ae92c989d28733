package com.talterex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recycling category with a price range per kg. child holds its subcategories as dataBean entries.
 */
public class BigNewRecycleBean implements Serializable {

    //category_id 垃圾分类id
    public String category_id;
    //category_icon 图标url
    public String category_icon;
    //category_name 垃圾分类名称
    public String category_name;
    //min_price 最低价格（元/kg）
    public String min_price;
    //max_price 最高价格  （元/kg）
    public String max_price;
    //parent_id 父id
    public String parent_id;
    //category_rank 大类
    public String category_rank;
    //add_time 添加时间
    public String add_time;
    //is_del 是否删除 0否 1是
    public String is_del;

    public List<dataBean> child;
    /**
     * Package-private and reached only through its accessor pair. It is a separate list from
     * child.
     */
    List<BigNewRecycleBean> bigNewRecycleBeans;


    public List<BigNewRecycleBean> getBigNewRecycleBeans() {
        return bigNewRecycleBeans;
    }

    public void setBigNewRecycleBeans(List<BigNewRecycleBean> bigNewRecycleBeans) {
        this.bigNewRecycleBeans = bigNewRecycleBeans;
    }

    /**
     * Subcategory entry with the parent's fields plus ischeck, a selection flag that starts false.
     * It must stay Serializable, or serializing a parent with children fails.
     */
    public static class dataBean implements Serializable {

        //category_id 垃圾分类id
        public String category_id;
        //category_icon 图标url
        public String category_icon;
        //category_name 垃圾分类名称
        public String category_name;
        //min_price 最低价格（元/kg）
        public String min_price;
        //max_price 最高价格  （元/kg）
        public String max_price;
        //parent_id 父id
        public String parent_id;
        //category_rank 大类
        public String category_rank;
        //add_time 添加时间
        public String add_time;
        //is_del 是否删除 0否 1是
        public String is_del;

        public boolean ischeck;

    }
}
