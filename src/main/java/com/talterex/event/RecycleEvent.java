/*
 * Event carrying a category id and name, a check flag, and minimum and maximum prices held as
 * strings, each readable and replaceable through a getter and setter.
 */
package com.talterex.event;

public class RecycleEvent {
    String minprice;
    String maxprice;
    String cate_id;
    String cate_name;
    boolean ischeck;

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * The argument order is id, check flag, name, min price, max price, which differs from the
     * field order. Because the id, name and price arguments are all Strings, passing them in the
     * wrong order still compiles.
     */
    public RecycleEvent(String cate_id, boolean ischeck,String cate_name,String minprice,String maxprice) {
        this.cate_id = cate_id;
        this.ischeck = ischeck;
        this.cate_name = cate_name;
        this.minprice = minprice;
        this.maxprice = maxprice;
    }
}
