/*
 * Serializable full detail of one goods item: price range, shipping, sales, status markers,
 * carousel and detail image lists, share text, and favourite count and state. A nested
 * CommentCount carries the review tallies. Numeric and status values stay strings, so callers must
 * parse them before doing any arithmetic or comparison.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {

    public String goods_id;
    public String goods_title;
    public String banner_img;
    public String min_price;
    public String max_price;
    public String fortune_ratio;
    public String express_price;
    public String free_express;
    public String sales_volume;
    public String store_id;
    public String is_attr;
    public String on_sale;
    public String verify_status;
    public String is_del;
    public String is_illegal;
    public List<String> turn_img;
    public String format_info;
    public List<String> detail_img;
    public String goods_detail;
    public String share_img;
    public String share_description;
    public String collect_num;
    public boolean collection_status;
    public CommentCount comment_count;

}
