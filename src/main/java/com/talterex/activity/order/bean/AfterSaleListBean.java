/*
 * Plain data holder for one after-sale record. Every field is a public String except goods_detail,
 * which is a list of OrderDetailBean line items.
 */
package com.talterex.activity.order.bean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListBean {
    public String after_id;
    public String order_id;
    public String after_num;
    public String after_type;
    public String after_type_text;
    public String add_time;
    public String reason_id;
    public String refund_desc;
    public String refund_img;
    public String deal_status;
    public String deal_status_text;
    public String send_time;
    public String sure_time;
    public String finish_time;
    public String store_express_id;
    public String store_express_code;
    public String express_id;
    public String express_code;
    public String brand_name;
    public String goods_status;
    /**
     * Starts as an empty list rather than null, so code can read its size or loop over it before
     * anything fills it.
     */
    public List<OrderDetailBean> goods_detail = new ArrayList<OrderDetailBean>();

}
