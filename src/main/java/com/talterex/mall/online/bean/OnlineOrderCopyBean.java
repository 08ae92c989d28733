/*
 * Serializable after-sales record for an online order, kept in private fields behind plain getters
 * and setters. It covers the after-sales id, number and type, reason and description, handling
 * status, two express id and code pairs (one prefixed store_), time values, receiver contact,
 * refund images and a nested list of GoodsListBean items. The accessors only read and write
 * fields, with no checks or conversion. Making GoodsListBean Serializable lets the whole object
 * graph pass through Java serialization.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineOrderCopyBean implements Serializable {

    /**
     * These stay strings, and no numeric parsing happens anywhere in this bean.
     */
    private String fortune_coin;
    private String brand_name;

    /**
     * Ids, types and status codes are ints, so an unset value reads as 0 rather than null and
     * cannot be told apart from a real 0.
     */
    private int after_id;
    private String after_num;
    private int order_id;
    private int after_type;
    private int goods_status;
    private int reason_id;
    private String refund_desc;
    private int deal_status;
    private int express_id;
    private String express_code;
    private int store_express_id;
    private String store_express_code;
    /**
     * add_time is a String while send_time, sure_time and finish_time are ints, so any code
     * comparing these times must first convert one form into the other.
     */
    private String add_time;
    private int send_time;
    private int sure_time;
    private int finish_time;
    private String order_num;
    private String receive_name;
    /**
     * receive_tle is used exactly as spelled, in its getter and setter too.
     */
    private String receive_tle;
    private String receive_add;
    private String cash_money;
    /**
     * Typed Object, so callers must cast it or call toString. Serializing this bean throws
     * NotSerializableException if the value held here is not itself Serializable.
     */
    private Object reason_name;
    private String deal_status_text;
    private String after_type_text;
    /**
     * Holds whatever List is set; the getter returns that same instance, so changes made through
     * it alter this bean.
     */
    private List<String> refund_img;
    /**
     * Elements are the nested GoodsListBean type, one per item in the after-sales record.
     */
    private List<GoodsListBean> goods_list;

    /**
     * Each accessor pair below reads or writes exactly one field. A getter on an unset int returns
     * 0, and on an unset reference it returns null.
     */
    public String getFortune_coin() {
        return fortune_coin;
    }

    public void setFortune_coin(String fortune_coin) {
        this.fortune_coin = fortune_coin;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getAfter_id() {
        return after_id;
    }

    public void setAfter_id(int after_id) {
        this.after_id = after_id;
    }

    public String getAfter_num() {
        return after_num;
    }

    public void setAfter_num(String after_num) {
        this.after_num = after_num;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getAfter_type() {
        return after_type;
    }

    public void setAfter_type(int after_type) {
        this.after_type = after_type;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public int getReason_id() {
        return reason_id;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public int getExpress_id() {
        return express_id;
    }

    public void setExpress_id(int express_id) {
        this.express_id = express_id;
    }

    public String getExpress_code() {
        return express_code;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public int getStore_express_id() {
        return store_express_id;
    }

    public void setStore_express_id(int store_express_id) {
        this.store_express_id = store_express_id;
    }

    public String getStore_express_code() {
        return store_express_code;
    }

    public void setStore_express_code(String store_express_code) {
        this.store_express_code = store_express_code;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getSend_time() {
        return send_time;
    }

    public void setSend_time(int send_time) {
        this.send_time = send_time;
    }

    public int getSure_time() {
        return sure_time;
    }

    public void setSure_time(int sure_time) {
        this.sure_time = sure_time;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_tle() {
        return receive_tle;
    }

    public void setReceive_tle(String receive_tle) {
        this.receive_tle = receive_tle;
    }

    public String getReceive_add() {
        return receive_add;
    }

    public void setReceive_add(String receive_add) {
        this.receive_add = receive_add;
    }

    public String getCash_money() {
        return cash_money;
    }

    public void setCash_money(String cash_money) {
        this.cash_money = cash_money;
    }

    public Object getReason_name() {
        return reason_name;
    }

    public void setReason_name(Object reason_name) {
        this.reason_name = reason_name;
    }

    public String getDeal_status_text() {
        return deal_status_text;
    }

    public void setDeal_status_text(String deal_status_text) {
        this.deal_status_text = deal_status_text;
    }

    public String getAfter_type_text() {
        return after_type_text;
    }

    public void setAfter_type_text(String after_type_text) {
        this.after_type_text = after_type_text;
    }

    public List<String> getRefund_img() {
        return refund_img;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this bean.
     */
    public void setRefund_img(List<String> refund_img) {
        this.refund_img = refund_img;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One ordered item within the after-sales record; it is Serializable so that serializing the
     * outer goods_list can succeed.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * Ids, count and com_id are ints, while price and fortune_ratio are strings, so price
         * arithmetic needs parsing first.
         */
        private int detail_id;
        private int order_id;
        private int goods_id;
        private String goods_title;
        private String goods_attr;
        private int goods_num;
        private String fortune_ratio;
        private String goods_price;
        private int com_id;
        private String banner_img;
        /**
         * format_name has its accessors placed first, but it behaves like the other fields.
         */
        private String format_name;

        public String getFormat_name() {
            return format_name;
        }

        public void setFormat_name(String format_name) {
            this.format_name = format_name;
        }

        public int getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(int detail_id) {
            this.detail_id = detail_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getFortune_ratio() {
            return fortune_ratio;
        }

        public void setFortune_ratio(String fortune_ratio) {
            this.fortune_ratio = fortune_ratio;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getCom_id() {
            return com_id;
        }

        public void setCom_id(int com_id) {
            this.com_id = com_id;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }
    }
}
