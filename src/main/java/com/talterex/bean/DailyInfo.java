/*
 * Serializable record of one daily news item with its counters (praises, shares, views, fortune
 * value) and the viewer's praise status, plus a nested list of further DailyInfo records. Every
 * field has a getter and setter pair. The getters return the fields unchanged, except
 * getNew_fortune, which substitutes "0" when the value is null or empty.
 */
package com.talterex.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DailyInfo  implements Serializable {


    //new_id新闻id
    public String new_id;
    //store_id发布商户id
    public String store_id;
    //praise_num点赞量
    public String praise_num;
    //share_num分享量
    public String share_num;
    //new_view浏览量
    public String new_view;
    //new_fortune福气值
    public String new_fortune;
    public String is_del;
    public String new_desc;
    public String day_time;

    public String view_count;
    /**
     * A primitive boolean, so it reads false when the data never set it.
     */
    public boolean praise_status;

    /**
     * Package-private, unlike the other fields, so outside this package it is reached only through
     * getList and setList; it nests records of this same type.
     */
    List<DailyInfo> list ;



    public List<DailyInfo> getList() {
        return list;
    }

    public void setList(List<DailyInfo> list) {
        this.list = list;
    }

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getNew_view() {
        return new_view;
    }

    public void setNew_view(String new_view) {
        this.new_view = new_view;
    }

    public String getNew_fortune() {
        // TextUtils.isEmpty treats null and "" alike, so both read as "0", while any other text,
        // even " ", is returned as is. Reading the public field directly skips this default.
        return TextUtils.isEmpty(new_fortune)?"0":new_fortune;
    }

    public void setNew_fortune(String new_fortune) {
        this.new_fortune = new_fortune;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getNew_desc() {
        return new_desc;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }

    public String getDay_time() {
        return day_time;
    }

    public void setDay_time(String day_time) {
        this.day_time = day_time;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public boolean isPraise_status() {
        return praise_status;
    }

    public void setPraise_status(boolean praise_status) {
        this.praise_status = praise_status;
    }
}
