/*
 * Holds two strings, url and urlWeb, for one detail image, in the same shape as GoodsBannerBean.
 */
package com.talterex.mall.online.bean;

/**
 * @description：商品详情图片
 */

public class GoodsDetailImageBean {
    public String url;
    public String urlWeb;
}
