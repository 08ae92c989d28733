/*
 * Holds one daily item of a store in private fields behind plain getters and setters; every value
 * is text except the fortune amount.
 */
package com.talterex.mall.bean;

public class NewDaily {
    private String new_id;
    private String store_id;
    /**
     * The praise, share and view counts are stored as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String praise_num;
    private String share_num;
    private String new_view;
    /**
     * Kept as a double, unlike the counts above, so it reads back as a number and is 0.0 when
     * never set.
     */
    private double new_fortune;
    private String new_desc;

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

    public double getNew_fortune() {
        return new_fortune;
    }

    public void setNew_fortune(double new_fortune) {
        this.new_fortune = new_fortune;
    }

    public String getNew_desc() {
        return new_desc;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }
}
