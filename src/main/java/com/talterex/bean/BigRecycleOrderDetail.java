/*
 * Holds one pickup order as read from the reply. The scalar fields sit on the top level, the
 * collector is one nested object, and the goods form a list of nested objects. Every field is
 * public and also has a plain getter.
 */
package com.talterex.bean;

import java.util.List;

/**
 * The Recycle-recycle_info reply: one pickup order with its collector (recycle_info) and its
 * goods (goods_info). Times are in seconds; app_time is the slot "0"-"4".
 */
public class BigRecycleOrderDetail {

    /**
     * The only numeric field; all other top-level scalars are kept as strings.
     */
    public int order_status;
    public String app_date;
    public String app_time;
    public String add_time;
    public String finish_time;
    public String order_num;
    public String order_weight;
    public String user_name;
    public String user_mobile;
    public String user_address;
    public String order_remark;
    /**
     * A single collector object, which may be absent until one is assigned.
     */
    public RecycleInfoBean recycle_info;
    public List<GoodsInfoBean> goods_info;

    public int getOrder_status() {
        return order_status;
    }

    public String getApp_date() {
        return app_date;
    }

    public String getApp_time() {
        return app_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public RecycleInfoBean getRecycle_info() {
        return recycle_info;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public static class RecycleInfoBean {

        public String nickname;
        public String user_tel;
        public String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Prices are strings, so any arithmetic on min_price or max_price needs parsing first.
     */
    public static class GoodsInfoBean {

        public String category_name;
        public String min_price;
        public String max_price;

        public String getCategory_name() {
            return category_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }
    }
}
