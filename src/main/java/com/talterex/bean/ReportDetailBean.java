package com.talterex.bean;

import java.util.List;

/**
 * Report on a purchase. report_img is a list of image strings. Every other field, price and status
 * included, is a single string.
 */
public class ReportDetailBean {
    /** 举报 id */

    public String report_id;
    /** 用户 id */

    public String user_id;
    /** 商户id */

    public String store_id;
    /** 品牌名称 */

    public String brand_name;
    /** 商品名称 */

    public String goods_name;
    /** 商品售价 */

    public String goods_price;
    /** 举报说明 */

    public String report_desc;
    /** 举报图片 */

    public List<String> report_img;
    /** 购买日期 */

    public String buy_time;
    /** 处理状态 */

    public String report_status;
    /** 店铺回复 */

    public String store_reply;
    /** 状态 */

    public String is_del;
    /** 驳回理由 */

    public String refuse_info;
    /** 添加时间 */

    public String add_time;
    /** 商户名称 */

    public String store_name;
}
