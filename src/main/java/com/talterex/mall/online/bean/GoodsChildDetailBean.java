/*
 * Serializable holder for a goods item's detail text and its list of detail image strings.
 */
package com.talterex.mall.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description：商品详情json
 */

public class GoodsChildDetailBean implements Serializable {
    public String goods_detail;
    public List<String> detail_img;
}
